/*
 * Immutable label model. It keeps the text untrimmed, with null turned into an empty string, and a
 * mnemonic char where 0 means none. It also holds the trimmed name of a related component, an HTML
 * flag and an alignment, which is stored unchecked and may be null.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;

public class LabelModel extends AbstractComponentModel implements ComponentModel {
    private final String text;
    private final char mnemonic;
    private final String forName;
    private final boolean html;
    private final ModelAlignment alignment;

    protected LabelModel(LineInfo lineInfo, String name, boolean visible, String text, char mnemonic, String forName, boolean html,
            ModelAlignment alignment) {
        super(lineInfo, name, visible);

        // Only null is replaced; leading and trailing spaces in the text are kept.
        this.text = (text != null) ? text : "";
        this.mnemonic = mnemonic;
        this.forName = StringUtils.trimToEmpty(forName);
        this.html = html;
        this.alignment = alignment;
    }

    public final String getText() {
        return text;
    }

    public final char getMnemonic() {
        return mnemonic;
    }

    public final String getForName() {
        return forName;
    }

    public final boolean isHtml() {
        return html;
    }

    public final ModelAlignment getAlignment() {
        return alignment;
    }
}
