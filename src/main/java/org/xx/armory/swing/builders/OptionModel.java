package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class OptionModel extends ParsedObject {
    private final String text;
    private final String value;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param text
     *         the text.
     * @param value
     *         the value.
     */
    protected OptionModel(LineInfo lineInfo, String text, String value) {
        super(lineInfo);

        // Text and value are kept exactly as given, null included.
        this.text = text;
        this.value = value;
    }

    /**
     * Returns the text.
     *
     * @return the text.
     */
    public final String getText() {
        return text;
    }

    /**
     * Returns the value.
     *
     * @return the value.
     */
    public final String getValue() {
        return value;
    }
}
