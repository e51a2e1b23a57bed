package org.xx.armory.swing.builders;

import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * A container for action attributes for an action.
 *
 */
public final class ActionModel extends ParsedObject {
	private final String name;
	private final String title;
	private final char mnemonic;
	private final KeyStroke accelerator;
	private final String smallIcon;
	private final String description;
	private final String command;
	private final boolean enabled;
	private final boolean causeVerification;

	/**
	 * Creates an ActionModel from the given arguments.
	 * 
	 * @param lineInfo           The LineInfo object.
	 * @param name               The node unique name.
	 * @param title              The title of the action.
	 * @param mnemonic           The mnemonic that runs this action when alt is pressed (0 if none).
	 * @param accelerator        The accelerator for the action (may be null).
	 * @param smallIcon          The small icon relative classpath (may be blank).
	 * @param description        Tooltip and description text (may be blank).
	 * @param command            The command string that identifies the action (may be blank).
	 * @param enabled            If true, an button bound to this action is enabled at startup.
	 * @param causeVerification  If true, an button bound to this action causes a verification run before
	 *                           executing the handler.
	 */
	public ActionModel(final LineInfo lineInfo, final String name, final String title, final char mnemonic,
			final KeyStroke accelerator, final String smallIcon, final String description, final String command,
			final boolean enabled, final boolean causeVerification) {
		super(lineInfo);
		// Both name and title must be non-blank; they are checked first and only then trimmed, so
		// a blank-only value fails rather than becoming empty.
		this.name = Validators.notBlank(name, "name").trim();
		this.title = Validators.notBlank(title, "title").trim();
		// A mnemonic of (char) 0 means the action has no mnemonic.
		this.mnemonic = mnemonic;
		// The accelerator is stored as given and may be null when no key stroke is set.
		this.accelerator = accelerator;
		// The optional text fields are normalised to trimmed, non-null strings, so callers can
		// test them with isEmpty instead of checking for null.
		this.smallIcon = StringUtils.trimToEmpty(smallIcon);
		this.description = StringUtils.trimToEmpty(description);
		this.command = StringUtils.trimToEmpty(command);
		this.enabled = enabled;
		this.causeVerification = causeVerification;
	}

	/**
	 * Gets the node unique name.
	 *
	 * @return  The name, never blank.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Gets the title of the action.
	 *
	 * @return  The title, never blank.
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Gets the mnemonic that runs this action when alt is pressed.
	 *
	 * @return  The mnemonic character.
	 */
	public final char getMnemonic() {
		return mnemonic;
	}

	/**
	 * Gets the accelerator for the action.
	 *
	 * @return  The KeyStroke (may be null).
	 */
	public final KeyStroke getAccelerator() {
		return accelerator;
	}

	/**
	 * Gets the small icon relative classpath for the action.
	 *
	 * @return  The icon (may be blank).
	 */
	public final String getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Gets the tooltip and description text.
	 *
	 * @return  The tooltip and description text (may be blank).
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * Gets the command string that identifies the action.
	 *
	 * @return  The command string (may be blank).
	 */
	public final String getCommand() {
		return command;
	}

	/**
	 * Checks, if an button bound to this action is enabled at startup.
	 *
	 * @return  true if the button is enabled at startup.
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Checks, if an button bound to this action causes a verification run before executing the handler.
	 *
	 * @return  true if the action causes a verification.
	 */
	public final boolean isCauseVerification() {
		return causeVerification;
	}
}
