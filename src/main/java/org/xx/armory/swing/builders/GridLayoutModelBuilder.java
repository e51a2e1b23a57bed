package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GridLayoutModelBuilder extends LayoutModelBuilder<GridLayoutModel> {
	private final Logger logger = LoggerFactory.getLogger(GridLayoutModelBuilder.class);

	private final List<ColumnModel> columns;
	private final List<RowModel> rows;
	/**
	 * The fallback margin for cells whose margin is negative.
	 */
	private int margin = 2;

	public GridLayoutModelBuilder() {
		columns = new ArrayList<>();
		rows = new ArrayList<>();
	}

	/**
	 * Sets the default cell margin.
	 *
	 * @param margin  The margin.
	 * @return        This builder itself.
	 */
	public final GridLayoutModelBuilder setMargin(final int margin) {
		this.margin = margin;
		return this;
	}

	/**
	 * Adds a column to the grid layout model.
	 *
	 * @param column  The column model.
	 * @return        This builder itself.
	 */
	public final GridLayoutModelBuilder addColumn(final ColumnModel column) {
		columns.add(column);
		return this;
	}

	/**
	 * Adds a row to the grid layout model.
	 *
	 * @param row  The row model.
	 * @return     This builder itself.
	 */
	public final GridLayoutModelBuilder addRow(final RowModel row) {
		rows.add(row);
		return this;
	}

	/**
	 * Builds the grid layout model.
	 *
	 * @return  The grid layout model with cell row and column positions and spanning cells.
	 */
	@Override
	public GridLayoutModel build() {
		// One bit set per row records which columns are already taken, either by a cell placed in
		// that row or by a cell from an earlier row that spans down into it.
		final BitSet[] matrix = new BitSet[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			matrix[i] = new BitSet(columns.size());
		}
		int i = 0;
		for (RowModel row : rows) {
			final List<CellModel> newCells = new ArrayList<>(row.getCells().size());
			int j = 0;
			for (CellModel cell : row.getCells()) {
				// Cells beyond the last column are logged and dropped.
				if (j >= columns.size()) {
					logger.warn("cell out of range: i = {}, j = {}", i, j);
					continue;
				}
				// If an occupied column is reached, j jumps to the next free one; for example,
				// with columns 0 and 1 taken, j moves from 0 to 2.
				if (matrix[i].get(j)) {
					j = matrix[i].nextClearBit(j);
					logger.trace("skip to {}", j);
					if (j >= columns.size()) {
						logger.warn("cell out of range: i = {}, j = {}", i, j);
						continue;
					}
				}
				final ColumnModel column = columns.get(j);
				final int rowSpan = cell.getRowSpan();
				final int columnSpan = cell.getColumnSpan();
				ModelAlignment horizontalAlignment = cell.getHorizontalAlignment();
				// NONE means inherit: horizontally from the column, vertically from the row.
				if (horizontalAlignment == ModelAlignment.NONE) {
					horizontalAlignment = column.getAlignment();
				}
				ModelAlignment verticalAlignment = cell.getVerticalAlignment();
				if (verticalAlignment == ModelAlignment.NONE) {
					verticalAlignment = row.getAlignment();
				}
				int horizontalStretch = column.getStretch();
				int verticalStretch = row.getStretch();
				int margin = cell.getMargin();
				// A negative margin takes the grid default, which is 2 unless setMargin changes
				// it.
				if (margin < 0) {
					margin = this.margin;
				}
				final CellModel newCell = new CellModel(cell.getLineInfo(), i, j, rowSpan, columnSpan, horizontalAlignment,
						verticalAlignment, horizontalStretch, verticalStretch, margin, cell.getChild());
				logger.trace("create cell: i = {}, j = {}, rowSpan = {}, columnSpan = {}", i, j, rowSpan, columnSpan);
				newCells.add(newCell);
				// Spans are not clipped to the grid. A rowSpan that reaches past the last row marks
				// only the rows that exist, and a span of 0 marks nothing.
				if ((rowSpan == 1) && (columnSpan == 1)) {
					matrix[i].set(j);
				}
				else {
					for (int m = 0; m < rowSpan && i + m < matrix.length; m++) {
						matrix[i + m].set(j, j + columnSpan);
					}
				}
				// Advancing by the column span puts the next cell directly after this one; for
				// example, a cell at column 1 with columnSpan 2 moves j to 3.
				j += columnSpan;
			}
			// The rows in the builder's own list are replaced with their positioned versions, so
			// calling build a second time works on cells that were already placed.
			rows.set(i, new RowModel(row.getLineInfo(), row.getStretch(), row.getAlignment(), newCells));
			i++;
		}
		// Here margin is the builder's default field, not the per-cell local variable.
		return new GridLayoutModel(getLineInfo(), getName(), isVisible(), getTitle(), getBorder(), margin, columns, rows);
	}
}
