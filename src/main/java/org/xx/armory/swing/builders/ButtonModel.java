package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;

/**
 * A button is bound to an action by name instead of holding the action itself.
 */
public class ButtonModel extends AbstractComponentModel implements ComponentModel {
	private final String actionName;
	private final boolean default_;

	/**
	 * Creates a ButtonModel from the given arguments.
	 * 
	 * @param lineInfo       The LineInfo object.
	 * @param name           The optional bean name.
	 * @param visible        If true, the layout is visible.
	 * @param actionName     The name of the action that is bound to this button.
	 * @param default_       If true, the button is configured as default button for the dialog.
	 */
	protected ButtonModel(final LineInfo lineInfo, final String name, final boolean visible, final String actionName,
			final boolean default_) {
		super(lineInfo, name, visible);
		// Stored as given; the builder supplies a trimmed, non-null value.
		this.actionName = actionName;
		this.default_ = default_;
	}

	/**
	 * Gets the name of the action that is bound to this button.
	 *
	 * @return  The name of the action.
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * Checks, if the button is configured as default button for the dialog.
	 *
	 * @return  true if the button is configured as default button for the dialog.
	 */
	public boolean isDefault() {
		return default_;
	}
}
