package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.swing.components.BorderType;

/**
 * Models a box layout setup.
 *
 */
public class BoxLayoutModel extends AbstractLayoutModel implements ContainerModel {
	/**
	 * Both alignments are stored as given and may be null.
	 */
	private final ModelAlignment horizontalAlignment;
	private final ModelAlignment verticalAlignment;
	private final int axis;
	private final List<ComponentModel> children;

	/**
	 * Creates a box layout model.
	 *
	 * @param lineInfo             The LineInfo object.
	 * @param name                 An optional name, maybe empty.
	 * @param visible              If true, the layout is visible.
	 * @param title                The optional title of the layout border, only needed for some border types.
	 * @param border               The border type.
	 * @param horizontalAlignment  The AlignmentType object setting the container horizontal alignment.
	 * @param verticalAlignment    The AlignmentType object setting the container vertical alignment.
	 * @param axis                 The layout axis (View.X_AXIS or View.Y_AXIS).
	 * @param children             The children of the layout.
	 * @throws java.lang.IllegalArgumentException if the layout axis is invalid.
	 */
	protected BoxLayoutModel(final LineInfo lineInfo, final String name, final boolean visible, final String title,
			final BorderType border, final ModelAlignment horizontalAlignment, final ModelAlignment verticalAlignment,
			final int axis, final Collection<? extends ComponentModel> children) {
		super(lineInfo, name, visible, title, border);
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		// Only the two BoxLayout axis constants are accepted. The builder's default axis of 0
		// equals BoxLayout.X_AXIS, so it passes this check.
		if ((axis != BoxLayout.X_AXIS) && (axis != BoxLayout.Y_AXIS)) {
			throw new IllegalArgumentException("illegal axis: " + axis);
		}
		this.axis = axis;
		// The children are copied, so later additions to the builder's list do not reach this
		// model; a null collection becomes an empty list.
		this.children = (children != null) ? new ArrayList<>(children) : Collections.<ComponentModel>emptyList();
	}

	/**
	 * Gets the AlignmentType object setting the container horizontal alignment.
	 *
	 * @return  The AlignmentType object.
	 */
	public final ModelAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/**
	 * Gets the AlignmentType object setting the container vertical alignment.
	 *
	 * @return  The AlignmentType object.
	 */
	public final ModelAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Gets the layout axis (View.X_AXIS or View.Y_AXIS).
	 *
	 * @return  The axis.
	 */
	public final int getAxis() {
		return axis;
	}

	/**
	 * Gets the children of the layout.
	 *
	 * @return  The children, never null.
	 */
	@Override
	public final List<ComponentModel> getChildren() {
		return children;
	}
}
