package org.xx.armory.swing;

import java.awt.Image;

import org.xx.armory.commons.Version;
import org.xx.armory.swing.builders.SimpleAction;

/**
 * Shared messages, actions, images and the version of a UI model.
 */
public interface StandardUIController {

    /**
     * Gets the version from the message {@code version}.
     *
     * @return the version, or null.
     */
    Version getVersion();

    /**
     * Gets a copy of an action.
     *
     * @param name the action's name.
     * @return the copy, or null.
     */
    SimpleAction getAction(String name);

    /**
     * Gets an image.
     *
     * @param name the image's name.
     * @return the image, or null.
     */
    Image getImage(String name);

    /**
     * Gets a message.
     *
     * @param name the message's name.
     * @return the message, {@code ${name}} when there is none.
     */
    String getMessage(String name);

    /**
     * Gets a message formatted with values.
     *
     * @param name   the message's name.
     * @param values the values.
     * @return the formatted message, {@code ${name}} when there is none.
     */
    String formatMessage(String name, Object... values);
}
