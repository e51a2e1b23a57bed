/*
 * Mutable holder for every TextModel property, with chainable setters, then build hands them all
 * to the TextModel constructor. No value is checked before build.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

public class TextModelBuilder extends ComponentModelBuilder<TextModel>
        implements OptionsContainerBuilder {

    /**
     * Stays null unless set; TextModel accepts null.
     */
    private TextModelType type;
    /**
     * size and rowSize default to 0, which TextModel rejects, so both must be set to positive
     * values before build.
     */
    private int size;
    private int rowSize;
    private boolean required;
    /**
     * Defaults to 0, which satisfies TextModel's ">= -1" check.
     */
    private int maxLength;
    private String minValue;
    private String maxValue;
    private String pattern;
    private String prefix;
    private String suffix;
    private String optionsName;
    private List<OptionModel> options = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    public TextModelBuilder() {
    }

    public final TextModelBuilder setType(final TextModelType type) {
        this.type = type;

        return this;
    }

    public final TextModelBuilder setSize(final int size) {
        this.size = size;

        return this;
    }

    public final TextModelBuilder setRowSize(final int rowSize) {
        this.rowSize = rowSize;

        return this;
    }

    public final TextModelBuilder setRequired(final boolean required) {
        this.required = required;

        return this;
    }

    public final TextModelBuilder setMaxLength(final int maxLength) {
        this.maxLength = maxLength;

        return this;
    }

    public final TextModelBuilder setMinValue(final String minValue) {
        this.minValue = minValue;

        return this;
    }

    public final TextModelBuilder setMaxValue(final String maxValue) {
        this.maxValue = maxValue;

        return this;
    }

    public final TextModelBuilder setPattern(final String pattern) {
        this.pattern = pattern;

        return this;
    }

    public final TextModelBuilder setPrefix(final String prefix) {
        this.prefix = prefix;

        return this;
    }

    public final TextModelBuilder setSuffix(final String suffix) {
        this.suffix = suffix;

        return this;
    }

    public final TextModelBuilder setOptionsName(final String optionsName) {
        this.optionsName = optionsName;

        return this;
    }

    @Override
    public final void addOption(final OptionModel option) {
        options.add(option);
    }

    @Override
    public TextModel build() {
        // The argument order must match the TextModel constructor: pattern, optionsName, prefix,
        // suffix.
        return new TextModel(getLineInfo(), getName(), isVisible(), type,
                size, rowSize, required, maxLength, minValue, maxValue, pattern,
                optionsName, prefix, suffix, options);
    }
}
