package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.swing.components.BorderType;

/**
 * A container representing a grid layout setup.
 * 
 */
public class GridLayoutModel extends AbstractLayoutModel {
	/**
	 * The default cell margin. The builder has already applied it to every cell whose margin was
	 * negative.
	 */
	private final int margin;
	private final List<ColumnModel> columns;
	private final List<RowModel> rows;

	/**
	 * Creates a GridLayoutModel from the given arguments.
	 * 
	 * @param lineInfo   The LineInfo object.
	 * @param name       An optional name, maybe empty.
	 * @param visible    If true, the layout is visible.
	 * @param title      The optional title of the layout border, only needed for some border types.
	 * @param border     The border type.
	 * @param margin     The margin of the grid.
	 * @param columns    The column models.
	 * @param rows       The row models.
	 */
	protected GridLayoutModel(final LineInfo lineInfo, final String name, final boolean visible, final String title,
			final BorderType border, final int margin, final Collection<ColumnModel> columns,
			final Collection<RowModel> rows) {
		super(lineInfo, name, visible, title, border);
		this.margin = margin;
		// Both lists are copied here, and the getters return unmodifiable views of these copies.
		this.columns = (columns != null) ? new ArrayList<>(columns) : Collections.<ColumnModel>emptyList();
		this.rows = (rows != null) ? new ArrayList<>(rows) : Collections.<RowModel>emptyList();
	}

	/**
	 * Gets the default cell margin of the grid.
	 *
	 * @return  The default cell margin of the grid.
	 */
	public final int getMargin() {
		return margin;
	}

	/**
	 * Gets the column models of the layout.
	 *
	 * @return  The column models.
	 */
	public final List<ColumnModel> getColumns() {
		return Collections.unmodifiableList(columns);
	}

	/**
	 * Gets the row models of the layout.
	 *
	 * @return  The row models.
	 */
	public final List<RowModel> getRows() {
		return Collections.unmodifiableList(rows);
	}
}
