/*
 * Gathers label attributes as raw strings and flags, then reduces the mnemonic to a single char on
 * build.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;

public class LabelModelBuilder extends ComponentModelBuilder<LabelModel> {
    private String text;
    private String mnemonic;
    private String forName;
    private boolean html;
    private ModelAlignment alignment;

    public LabelModelBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public LabelModelBuilder setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
        return this;
    }

    public LabelModelBuilder setForName(String forName) {
        this.forName = forName;
        return this;
    }

    public LabelModelBuilder setHtml(boolean html) {
        this.html = html;
        return this;
    }

    public LabelModelBuilder setAlignment(ModelAlignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @Override
    public LabelModel build() {
        // Only the first non-space character counts: " s+" becomes "s", and a null or blank value
        // becomes "", which yields char 0 below. The field itself is overwritten with the reduced
        // value, and reducing it again leaves it the same.
        mnemonic = StringUtils.left(StringUtils.trimToEmpty(mnemonic), 1);
        return new LabelModel(getLineInfo(), getName(), isVisible(), text, !mnemonic.isEmpty() ? mnemonic.charAt(0) : 0,
                StringUtils.trimToEmpty(forName), html, alignment);
    }
}
