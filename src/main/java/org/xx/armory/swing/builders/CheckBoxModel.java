package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;

/**
 * A model for a Swing CheckBox.
 *
 */
public class CheckBoxModel extends AbstractComponentModel implements ComponentModel {
	/**
	 * This field shadows the name already passed to the superclass and is never read within this
	 * class.
	 */
	private final String name;
	private final String text;

	/**
	 * Creates a CheckBoxModel from the given arguments.
	 *
	 * @param lineInfo  The LineInfo object.
	 * @param name      The optional bean name.
	 * @param visible   If true, the layout is visible.
	 * @param text      The text for the check box.
	 */
	protected CheckBoxModel(final LineInfo lineInfo, final String name, final boolean visible,
			final String text) {
		super(lineInfo, name, visible);
		this.name = name;
		// The text is stored as given; the builder passes a trimmed, non-null value.
		this.text = text;
	}

	/**
	 * Gets the text for the check box.
	 *
	 * @return  The text.
	 */
	public final String getText() {
		return text;
	}
}
