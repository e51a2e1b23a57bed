package org.xx.armory.swing.components.formatters;

import java.text.ParseException;

import org.xx.armory.objectparser.ParserException;

/**
 * Simple text formatter.
 */
public class SimpleTextFormatter extends AbstractTextFormatter {
    /**
     * Creates a simple text formatter.
     *
     * @param prefix the common prefix
     * @param suffix the common suffix
     */
    public SimpleTextFormatter(String prefix, String suffix) {
        super(prefix, suffix);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String valueToString2(Object value) throws ParserException {
        // Null maps to empty text, which the base class then wraps in the prefix and suffix.
        return value != null ? value.toString() : ""; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object stringToValue2(String text) throws ParseException {
        // The text is returned as is after the prefix and suffix are stripped, so the value is
        // always a String.
        return text;
    }
}
