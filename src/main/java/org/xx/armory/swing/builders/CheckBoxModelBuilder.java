package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;

/**
 * A model builder for check box models.
 * 
 */
public class CheckBoxModelBuilder extends ComponentModelBuilder<CheckBoxModel> {
	private String text;
	private String forName;

	/**
	 * Sets the text for the check box.
	 *
	 * @param text  The text.
	 * @return      This builder itself.
	 */
	public CheckBoxModelBuilder setText(final String text) {
		this.text = text;
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CheckBoxModel build() {
		// A missing text yields an empty label rather than null.
		return new CheckBoxModel(getLineInfo(), getName(), isVisible(), StringUtils.trimToEmpty(text));
	}
}
