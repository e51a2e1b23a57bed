/*
 * Converts between field text and BigDecimal amounts. Parsing passes the text through
 * SysUtils.removeNonDigit and yields null when no number results, while display uses the shared
 * currency format for any Number and an empty string otherwise.
 */
package org.xx.armory.swing.components.formatters;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Currency formatter.
 */
public class CurrencyFormatter extends DefaultFormatter {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // Empty text, for example, throws NumberFormatException here, which is caught below so
            // the method returns null.
            return new BigDecimal(SysUtils.removeNonDigit(text));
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
            return FormatUtils.getCurrencyFormat().format(value);
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
