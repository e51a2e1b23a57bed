/*
 * Collects a row count and columns in order, then builds a TableModel.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

public class TableModelBuilder extends ComponentModelBuilder<TableModel> {

    /**
     * Defaults to 0, which passes TableModel's ">= 0" check.
     */
    private int rowSize;
    private List<TableColumnModel> columns = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    public TableModelBuilder() {
    }

    public TableModelBuilder setRowSize(final int rowSize) {
        this.rowSize = rowSize;

        return this;
    }

    /**
     * Returns void, unlike setRowSize, so it cannot be chained.
     */
    public void addColumn(final TableColumnModel column) {
        columns.add(column);
    }

    @Override
    public TableModel build() {
        // TableModel copies the column list, so columns added later do not reach the built model.
        return new TableModel(getLineInfo(), getName(), isVisible(), rowSize, columns);
    }
}
