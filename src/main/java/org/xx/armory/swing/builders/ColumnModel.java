package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * A model for grid layout columns.
 * 
 */
public class ColumnModel extends ParsedObject {
	/**
	 * The stretch weight is copied into each cell of this column when the grid is built.
	 */
	private final int stretch;
	/**
	 * A cell with alignment NONE inherits this alignment.
	 */
	private final ModelAlignment alignment;

	/**
	 * Constructs a Column object with the given parameters.
	 * 
	 * @param lineInfo   The LineInfo object.
	 * @param stretch    The stretch weight of the column.
	 * @param alignment  The horizontal alignment of the column.
	 */
	protected ColumnModel(final LineInfo lineInfo, final int stretch, final ModelAlignment alignment) {
		super(lineInfo);
		this.stretch = stretch;
		this.alignment = alignment;
	}

	/**
	 * Gets the stretch weight of the column.
	 *
	 * @return  The stretch weight.
	 */
	public final int getStretch() {
		return stretch;
	}

	/**
	 * Gets the horizontal alignment of the column.
	 * 
	 * @return  The ModelAlignment object setting the horizontal alignment.
	 */
	public final ModelAlignment getAlignment() {
		return alignment;
	}
}
