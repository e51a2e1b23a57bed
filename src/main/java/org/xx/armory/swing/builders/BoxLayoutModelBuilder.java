package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * A model builder for primitive layout models.
 * 
 */
public class BoxLayoutModelBuilder extends LayoutModelBuilder<BoxLayoutModel> implements ContainerModelBuilder {
	/**
	 * Children keep their insertion order, which becomes their order in the layout.
	 */
	private final List<ComponentModel> children = new ArrayList<>();
	private ModelAlignment horizontalAlignment;
	private ModelAlignment verticalAlignment;
	private int axis;

	/**
	 * Adds the child to the current components.
	 *
	 * @param child  The child to add.
	 * @return       This builder itself.
	 */
	@Override
	public BoxLayoutModelBuilder addChild(final ComponentModel child) {
		children.add(child);
		return this;
	}

	/**
	 * Sets the AlignmentType object setting the container horizontal alignment.
	 *
	 * @param horizontalAlignment  The AlignmentType object setting the container horizontal alignment.
	 * @return                     This builder itself.
	 */
	public final BoxLayoutModelBuilder setHorizontalAlignment(final ModelAlignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
		return this;
	}

	/**
	 * Sets the AlignmentType object setting the container vertical alignment.
	 * @param verticalAlignment  The AlignmentType object setting the container vertical alignment.
	 * @return                   This builder itself.
	 */
	public final BoxLayoutModelBuilder setVerticalAlignment(final ModelAlignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
		return this;
	}

	/**
	 * Sets the layout axis (View.X_AXIS or View.Y_AXIS).
	 * 
	 * @param axis  The layout axis.
	 * @return      This builder itself.
	 */
	public final BoxLayoutModelBuilder setAxis(final int axis) {
		this.axis = axis;
		return this;
	}

	/**
	 * Builds the current model.
	 * 
	 * @return  The model object.
	 */
	@Override
	public BoxLayoutModel build() {
		// The axis is validated only here, inside the model constructor, so an illegal axis fails
		// at build time rather than in setAxis.
		return new BoxLayoutModel(getLineInfo(), getName(), isVisible(), getTitle(), getBorder(),
				horizontalAlignment, verticalAlignment, axis, children);
	}
}
