package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

/**
 * A model builder for cell models.
 * 
 */
public class CellModelBuilder extends ParsedObjectBuilder<CellModel> implements ContainerModelBuilder {
	/**
	 * Null until addChild is called; a cell built without a child keeps a null child.
	 */
	private ComponentModel child;
	/**
	 * Both spans default to 0 unless they are set explicitly.
	 */
	private int rowSpan;
	private int columnSpan;
	private ModelAlignment horizontalAlignment;
	private ModelAlignment verticalAlignment;
	/**
	 * Defaults to 0, which counts as an explicit margin; only a negative value falls back to the
	 * grid default.
	 */
	private int margin;

	/**
	 * Sets the space to span down.
	 * 
	 * @param rowSpan  The row span.
	 * @return         This builder itself.
	 */
	public final CellModelBuilder setRowSpan(final int rowSpan) {
		this.rowSpan = rowSpan;
		return this;
	}

	/**
	 * Sets the space to span right.
	 * 
	 * @param columnSpan  The column span.
	 * @return            This builder itself.
	 */
	public final CellModelBuilder setColumnSpan(final int columnSpan) {
		this.columnSpan = columnSpan;
		return this;
	}

	/**
	 * Sets the horizontal alignment of the cell.
	 * 
	 * @param horizontalAlignment  The ModelAlignment object setting the horizontal alignment.
	 * @return                     This builder itself.
	 */
	public final CellModelBuilder setHorizontalAlignment(final ModelAlignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
		return this;
	}

	/**
	 * Sets the vertical alignment of the cell.
	 * 
	 * @param verticalAlignment  The ModelAlignment object setting the vertical alignment.
	 * @return                   This builder itself.
	 */
	public final CellModelBuilder setVerticalAlignment(final ModelAlignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
		return this;
	}

	/**
	 * Sets the margin around the cell.
	 * 
	 * @param margin  The margin.
	 * @return        This builder itself.
	 */
	public final CellModelBuilder setMargin(final int margin) {
		this.margin = margin;
		return this;
	}

	/**
	 * Adds a content to the model.
	 * 
	 * @throws java.lang.IllegalStateException if the cell model has already a child.
	 * 
	 * @param child  The content to add.
	 * @return       The builder itself.
	 */
	@Override
	public CellModelBuilder addChild(final ComponentModel child) {
		// A second addChild call is rejected, and the first child is kept.
		if (this.child != null) {
			throw new IllegalStateException("child of cell is not null: " + this.child);
		}
		this.child = child;
		return this;
	}

	/**
	 * Builds the model.
	 * 
	 * @return  The model object.
	 */
	@Override
	public CellModel build() {
		// Position and stretch are left at -1 so that GridLayoutModelBuilder can fill them in once
		// the cell is placed in the grid.
		return new CellModel(getLineInfo(), -1, -1, rowSpan, columnSpan, horizontalAlignment, verticalAlignment,
				-1, -1, margin, child);
	}
}
