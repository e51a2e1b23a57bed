package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

/**
 * A model builder for column models.
 * 
 */
public class ColumnModelBuilder extends ParsedObjectBuilder<ColumnModel> {
	private int stretch;
	/**
	 * Defaults to BOTH, so cells that leave their alignment as NONE get BOTH unless the column
	 * sets another value.
	 */
	private ModelAlignment alignment = ModelAlignment.BOTH;

	/**
	 * Sets the stretch weight of the column.
	 * 
	 * @param stretch  The stretch weight.
	 * @return         This builder itself.
	 */
	public final ColumnModelBuilder setStretch(final int stretch) {
		this.stretch = stretch;
		return this;
	}

	/**
	 * Sets the horizontal alignment of the column.
	 * 
	 * @param alignment  The ModelAlignment object setting the horizontal alignment.
	 * @return           This builder itself.
	 */
	public final ColumnModelBuilder setAlignment(final ModelAlignment alignment) {
		this.alignment = alignment;
		return this;
	}

	/**
	 * Builds the current model.
	 * 
	 * @return  The model object.
	 */
	@Override
	public ColumnModel build() {
		return new ColumnModel(getLineInfo(), stretch, alignment);
	}
}
