package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * A container model for grid layout cells.
 * 
 */
public class CellModel extends ParsedObject {
	/**
	 * A cell holds at most one child, and that child may be null for an empty cell.
	 */
	private final ComponentModel child;
	/**
	 * A value of -1 means the cell has not been placed yet; GridLayoutModelBuilder replaces it
	 * with the real position.
	 */
	private final int rowNo;
	private final int columnNo;
	private final int rowSpan;
	private final int columnSpan;
	private final ModelAlignment horizontalAlignment;
	private final ModelAlignment verticalAlignment;
	/**
	 * Both stretch weights are -1 until the grid build copies them from the owning column and row.
	 */
	private final int horizontalStretch;
	private final int verticalStretch;
	/**
	 * A negative margin means "use the grid's default margin"; the grid build replaces it.
	 */
	private final int margin;

	/**
	 * Constructs a CellModel object with the given parameters.
	 * 
	 * @param lineInfo             The LineInfo object.
	 * @param rowNo                The zero-based row number, or -1 if not yet placed.
	 * @param columnNo             The zero-based column number, or -1 if not yet placed.
	 * @param rowSpan              The space to span down.
	 * @param columnSpan           The space to span right.
	 * @param horizontalAlignment  The horizontal cell alignment.
	 * @param verticalAlignment    The vertical cell alignment.
	 * @param horizontalStretch    The horizontal cell stretch weight.
	 * @param verticalStretch      The vertical cell stretch weight.
	 * @param margin               The cell margin.
	 * @param child                The content of the cell.
	 */
	protected CellModel(final LineInfo lineInfo, final int rowNo, final int columnNo, final int rowSpan,
			final int columnSpan, final ModelAlignment horizontalAlignment, final ModelAlignment verticalAlignment,
			final int horizontalStretch, final int verticalStretch, final int margin, final ComponentModel child) {
		super(lineInfo);
		// The values are not range-checked here; the grid build assumes that both spans are at
		// least 1.
		this.rowNo = rowNo;
		this.columnNo = columnNo;
		this.rowSpan = rowSpan;
		this.columnSpan = columnSpan;
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.horizontalStretch = horizontalStretch;
		this.verticalStretch = verticalStretch;
		this.margin = margin;
		this.child = child;
	}

	/**
	 * Gets the zero-based row number.
	 *
	 * @return  The row number.
	 */
	public final int getRowNo() {
		return rowNo;
	}

	/**
	 * Gets the zero-based column number.
	 *
	 * @return  The column number.
	 */
	public final int getColumnNo() {
		return columnNo;
	}

	/**
	 * Gets the space to span down.
	 *
	 * @return  The row span.
	 */
	public final int getRowSpan() {
		return rowSpan;
	}

	/**
	 * Gets the space to span right.
	 *
	 * @return  the column span.
	 */
	public final int getColumnSpan() {
		return columnSpan;
	}

	/**
	 * Gets the horizontal alignment of the cell.
	 *
	 * @return  The AlignmentType object setting the horizontal alignment.
	 */
	public final ModelAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/**
	 * Gets the vertical alignment of the cell.
	 *
	 * @return  The AlignmentType object setting the vertical alignment.
	 */
	public final ModelAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Gets the horizontal cell stretch weight.
	 *
	 * @return  The stretch weight.
	 */
	public final int getHorizontalStretch() {
		return horizontalStretch;
	}

	/**
	 * Gets the vertical cell stretch weight.
	 *
	 * @return  The stretch weight.
	 */
	public final int getVerticalStretch() {
		return verticalStretch;
	}

	/**
	 * Gets the margin around the cell.
	 *
	 * @return  The margin, or a negative value if the margin has no explicit value.
	 */
	public final int getMargin() {
		return margin;
	}

	/**
	 * Gets the content of the cell.
	 *
	 * @return  The content of the cell.
	 */
	public final ComponentModel getChild() {
		return child;
	}
}
