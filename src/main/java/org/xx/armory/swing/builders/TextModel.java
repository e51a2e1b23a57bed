/*
 * Immutable model of a text input: its kind, its display size and row count, validation limits
 * (required flag, maximum length, minimum and maximum value, pattern), optional prefix and suffix,
 * and optional choices. The constructor checks the numeric ranges, turns null strings into "", and
 * copies the option list. The ValidationModel getters expose the validation limits.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;

public class TextModel extends AbstractComponentModel
        implements ComponentModel, ValidationModel {

    private final int size;

    /** 行数. */
    private final int rowSize;

    private final boolean required;
    private final int maxLength;
    private final String minValue;
    private final String maxValue;
    private final String pattern;
    private final String optionsName;
    private final String prefix;
    private final String suffix;

    private final List<OptionModel> options;

    /**
     * Not validated, so null is accepted.
     */
    private TextModelType type;

    protected TextModel(final LineInfo lineInfo, final String name, final boolean visible,
                        final TextModelType type, final int size, final int rowSize,
                        final boolean required, final int maxLength,
                        final String minValue, final String maxValue,
                        final String pattern, final String optionsName,
                        final String prefix, final String suffix,
                        final Collection<? extends OptionModel> options) {
        super(lineInfo, name, visible);

        this.type = type;

        // size and rowSize must both be greater than 0; the builder's defaults of 0 fail here
        // unless they are set.
        this.size = Validators.greaterThan(size, "size", 0);

        this.rowSize = Validators.greaterThan(rowSize, "rowSize", 0);

        this.required = required;

        // -1 is the lowest accepted value; for example -2 is rejected and 0 is accepted.
        this.maxLength = Validators.greaterThanOrEqual(maxLength, "maxLength", -1);

        // The limits and the pattern are stored as strings trimmed to "" and are not parsed here.
        this.minValue = StringUtils.trimToEmpty(minValue);

        this.maxValue = StringUtils.trimToEmpty(maxValue);

        this.pattern = StringUtils.trimToEmpty(pattern);

        // Prefix and suffix only replace null with "" and are not trimmed, so " kg" keeps its
        // leading space.
        this.prefix = prefix != null ? prefix : "";

        this.suffix = suffix != null ? suffix : "";

        this.optionsName = StringUtils.trimToEmpty(optionsName);

        // Copied so later changes to the builder's list do not reach this model.
        this.options = options != null ? new ArrayList<>(options) : Collections.emptyList();
    }

    public final TextModelType getType() {
        return type;
    }

    public final int getSize() {
        return size;
    }

    public final int getRowSize() {
        return rowSize;
    }

    @Override
    public final boolean isRequired() {
        return required;
    }

    @Override
    public final int getMaxLength() {
        return maxLength;
    }

    @Override
    public final String getMinValue() {
        return minValue;
    }

    @Override
    public final String getMaxValue() {
        return maxValue;
    }

    @Override
    public final String getPattern() {
        return pattern;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final String getOptionsName() {
        return optionsName;
    }

    public final List<OptionModel> getOptions() {
        return Collections.unmodifiableList(options);
    }

    /**
     * True when either a named option set or at least one inline option is present; for example
     * optionsName "" with two inline options gives true.
     */
    public final boolean hasOptions() {
        return !optionsName.isEmpty() || !options.isEmpty();
    }
}
