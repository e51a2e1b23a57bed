/*
 * Converts between field text and Long values: text is cleaned by SysUtils.removeNonDigit and then
 * parsed, with null for unparsable text; any Number is displayed through the shared number format,
 * and other values as empty text.
 */
package org.xx.armory.swing.components.formatters;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Integer number formatter.
 */
public class NumberFormatter extends DefaultFormatter {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // Digits beyond the long range also throw here, giving null.
            return Long.parseLong(SysUtils.removeNonDigit(text));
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
            return FormatUtils.getNumberFormat().format(value);
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
