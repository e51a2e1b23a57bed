/*
 * Converts between field text and Double values, cleaning the text with SysUtils.removeNonDigit
 * before parsing and returning null on failure; any Number is shown through the shared float
 * format and anything else, null included, as an empty string.
 */
package org.xx.armory.swing.components.formatters;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Float point formatter.
 */
public class FloatFormatter extends DefaultFormatter {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // Empty text fails here and the method yields null.
            return Double.parseDouble(SysUtils.removeNonDigit(text));
        } catch(NumberFormatException ignore) {
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String valueToString(Object value) {
        if(value instanceof Number) {
            return FormatUtils.getFloatFormat().format(value);
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
