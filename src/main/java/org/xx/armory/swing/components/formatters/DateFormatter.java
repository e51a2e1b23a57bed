package org.xx.armory.swing.components.formatters;

import java.text.ParseException;
import java.util.Date;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.swing.components.FormatUtils;

/**
 * Date formatter.
 */
public class DateFormatter extends DefaultFormatter {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // Unparsable text, an empty one included, yields null.
            return FormatUtils.getDateFormat().parse(text);
        } catch(ParseException ignore) {
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String valueToString(Object value) {
        if(value instanceof Date) {
            // Only Date values are formatted; null or any other type shows as empty text.
            return FormatUtils.getDateFormat().format(value);
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
