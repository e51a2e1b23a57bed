package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;

/**
 * A model builder for button models.
 * 
 */
public class ButtonModelBuilder extends ComponentModelBuilder<ButtonModel> {
	/**
	 * Defaults to empty, so a button built without an action name gets "" rather than null.
	 */
	private String actionName = StringUtils.EMPTY;
	private boolean default_;

	/**
	 * Sets the name of the action that is bound to this button.
	 *
	 * @param actionName  The name of the action.
	 * @return            This builder itself.
	 */
	public ButtonModelBuilder setActionName(final String actionName) {
		this.actionName = actionName;
		return this;
	}

	/**
	 * Sets if the button is configured as default button for the dialog.
	 *
	 * @param default_   If true, the button is configured as default button for the dialog.
	 * @return           This builder itself.
	 */
	public ButtonModelBuilder setDefault(final boolean default_) {
		this.default_ = default_;
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ButtonModel build() {
		// The action name is trimmed here, and a null from setActionName also becomes empty.
		return new ButtonModel(getLineInfo(), getName(), isVisible(), StringUtils.trimToEmpty(actionName), default_);
	}
}
