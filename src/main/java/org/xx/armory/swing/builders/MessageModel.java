package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * A named message of a UI model.
 */
public class MessageModel extends ParsedObject {
    private final String name;
    private final String value;

    /**
     * Creates a message model.
     *
     * @param lineInfo The LineInfo object.
     * @param name     The message's name.
     * @param value    The message's text.
     */
    public MessageModel(final LineInfo lineInfo, final String name, final String value) {
        super(lineInfo);
        // Unlike component names, neither the name nor the text is trimmed or checked for null, so
        // spaces in a message's text are kept.
        this.name = name;
        this.value = value;
    }

    /**
     * Gets the message's name.
     *
     * @return The name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the message's text.
     *
     * @return The text.
     */
    public final String getValue() {
        return value;
    }
}
