/*
 * Collects column properties and inline options, then builds a TableColumnModel. The setters
 * accept any value; validation happens in the TableColumnModel constructor.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

import org.xx.armory.objectparser.ParsedObjectBuilder;
import org.xx.armory.swing.components.TypedTableColumnType;

public class TableColumnModelBuilder extends ParsedObjectBuilder<TableColumnModel>
        implements OptionsContainerBuilder {

    private String name;
    private String title;
    /**
     * Stays null until setType is called, and a null type fails at build.
     */
    private TypedTableColumnType type;
    /**
     * Defaults to 0, which the column model accepts.
     */
    private int size;
    private String optionsName;
    private List<OptionModel> options = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    public TableColumnModelBuilder() {
    }

    public TableColumnModelBuilder setName(final String name) {
        this.name = name;

        return this;
    }

    public TableColumnModelBuilder setTitle(final String title) {
        this.title = title;

        return this;
    }

    public TableColumnModelBuilder setType(final TypedTableColumnType type) {
        this.type = type;

        return this;
    }

    public TableColumnModelBuilder setSize(final int size) {
        this.size = size;

        return this;
    }

    public TableColumnModelBuilder setOptionsName(final String optionsName) {
        this.optionsName = optionsName;

        return this;
    }

    @Override
    public void addOption(final OptionModel option) {
        options.add(option);
    }

    @Override
    public TableColumnModel build() {
        // The model copies options, so options added after build do not change the built column.
        return new TableColumnModel(getLineInfo(), name, title, type, size, optionsName, options);
    }
}
