package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class OptionModelBuilder extends ParsedObjectBuilder<OptionModel> {
    private String text;
    private String value;

    /**
     * Sets the text.
     *
     * @param text
     *         the text to set.
     *
     * @return this instance.
     */
    public OptionModelBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Sets the value.
     *
     * @param value
     *         the value to set.
     *
     * @return this instance.
     */
    public OptionModelBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public OptionModel build() {
        // No defaults apply, so fields that were never set reach the model as null.
        return new OptionModel(getLineInfo(), text, value);
    }
}
