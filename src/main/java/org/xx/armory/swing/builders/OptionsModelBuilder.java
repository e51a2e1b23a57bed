package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class OptionsModelBuilder extends ParsedObjectBuilder<OptionsModel> implements OptionsContainerBuilder {
    private String name;
    private List<OptionModel> options;

    /**
     * Constructs an instance.
     */
    public OptionsModelBuilder() {
        options = new ArrayList<>();
    }

    /**
     * Sets the property name.
     *
     * @param name
     *         the name to set.
     *
     * @return this instance.
     */
    public OptionsModelBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Adds an option.
     *
     * @param option
     *         the option to add.
     */
    @Override
    public void addOption(OptionModel option) {
        // Null options are not filtered, unlike in the menu builders.
        options.add(option);
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public OptionsModel build() {
        // The model copies this list, so adding options after build does not change models already
        // built.
        return new OptionsModel(getLineInfo(), name, options);
    }
}
