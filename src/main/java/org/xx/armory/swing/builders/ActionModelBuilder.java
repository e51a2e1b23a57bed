package org.xx.armory.swing.builders;

import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.ParsedObjectBuilder;

/**
 * A model builder for action model objects.
 *
 */
public class ActionModelBuilder extends ParsedObjectBuilder<ActionModel> {
	private String name;
	private String title;
	private String mnemonic;
	private String accelerator;
	private String smallIcon;
	private String description;
	private String command;
	private boolean enabled;
	private boolean causeVerification;

	/**
	 * Sets the node unique name.
	 *
	 * @param name   The name.
	 * @return       Reference to this builder.
	 */
	public ActionModelBuilder setName(final String name) {
		this.name = name;
		return this;
	}

	/**
	 * Sets the title of the action.
	 *
	 * @param title  The title of the action.
	 * @return       Reference to this builder.
	 */
	public ActionModelBuilder setTitle(final String title) {
		this.title = title;
		return this;
	}

	/**
	 * Sets the mnemonic that runs this action when alt is pressed.
	 *
	 * @param mnemonic  The mnemonic character.
	 * @return          Reference to this builder.
	 */
	public ActionModelBuilder setMnemonic(final String mnemonic) {
		this.mnemonic = mnemonic;
		return this;
	}

	/**
	 * Sets the accelerator for the action.
	 *
	 * @param accelerator  The KeyStroke (may be null).
	 * @return             Reference to this builder.
	 */
	public ActionModelBuilder setAccelerator(final String accelerator) {
		this.accelerator = accelerator;
		return this;
	}

	/**
	 * Sets the small icon relative classpath for the action.
	 *
	 * @param smallIcon  The icon (may be blank).
	 * @return           Reference to this builder.
	 */
	public ActionModelBuilder setSmallIcon(final String smallIcon) {
		this.smallIcon = smallIcon;
		return this;
	}

	/**
	 * Sets the tooltip and description text.
	 *
	 * @param description  The tooltip and description text (may be blank).
	 * @return             Reference to this builder.
	 */
	public ActionModelBuilder setDescription(final String description) {
		this.description = description;
		return this;
	}

	/**
	 * Sets the command string that identifies the action.
	 *
	 * @param command   The command string (may be blank).
	 * @return          Reference to this builder.
	 */
	public ActionModelBuilder setCommand(final String command) {
		this.command = command;
		return this;
	}

	/**
	 * Sets If true, an button bound to this action is enabled at startup.
	 *
	 * @param enabled  If true, an button bound to this action is enabled at startup.
	 * @return         Reference to this builder.
	 */
	public ActionModelBuilder setEnabled(final boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	/**
	 * Sets if true, an button bound to this action causes a verification run before executing the handler.
	 * @param causeVerification  If true, an button bound to this action causes a verification run before
	 *                           executing the handler.
	 * @return                   Reference to this builder.
	 */
	public ActionModelBuilder setCauseVerification(final boolean causeVerification) {
		this.causeVerification = causeVerification;
		return this;
	}

	/**
	 * Builds the ActionModel.
	 *
	 * @return  The model object.
	 */
	@Override
	public ActionModel build() {
		// Every string is normalised before use, so a setter that was never called behaves like an
		// empty value instead of a null.
		name = StringUtils.trimToEmpty(name);
		title = StringUtils.trimToEmpty(title);
		// Only the first character after trimming is kept; for example " Save " becomes "S", and
		// an empty value maps to (char) 0.
		mnemonic = StringUtils.left(StringUtils.trimToEmpty(mnemonic), 1);
		accelerator = StringUtils.trimToEmpty(accelerator);
		smallIcon = StringUtils.trimToEmpty(smallIcon);
		description = StringUtils.trimToEmpty(description);
		command = StringUtils.trimToEmpty(command);
		// An empty accelerator gives a null KeyStroke. Otherwise the text goes to
		// KeyStroke.getKeyStroke, which returns null for a string it cannot parse.
		return new ActionModel(getLineInfo(), name, title,
				(!mnemonic.isEmpty()) ? mnemonic.charAt(0) : (char)0,
				(!accelerator.isEmpty()) ? KeyStroke.getKeyStroke(accelerator) : null,
				smallIcon, description, command, enabled, causeVerification);
	}
}
