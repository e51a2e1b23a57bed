/*
 * Component model for a table: a non-negative row count and an ordered, read-only list of column
 * definitions.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;

public class TableModel extends AbstractComponentModel implements ComponentModel {

    private final List<TableColumnModel> columns;
    private int rowSize;

    public TableModel(final LineInfo lineInfo, final String name, final boolean visible,
                      final int rowSize, final Collection<? extends TableColumnModel> columns) {
        super(lineInfo, name, visible);

        // Must be 0 or more; 0 is accepted.
        this.rowSize = Validators.greaterThanOrEqual(rowSize, "rowSize", 0);

        // Copied at construction; null gives an empty list.
        this.columns = columns != null ? new ArrayList<>(columns) : Collections.emptyList();
    }

    public int getRowSize() {
        return rowSize;
    }

    public List<TableColumnModel> getColumns() {
        return Collections.unmodifiableList(columns);
    }
}
