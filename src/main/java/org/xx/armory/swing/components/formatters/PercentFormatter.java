package org.xx.armory.swing.components.formatters;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Percent formatter.
 */
public class PercentFormatter extends DefaultFormatter {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // The text holds the value times 100, so it is divided back; e.g. "12.5" gives 0.125.
            return Double.parseDouble(SysUtils.removeNonDigit(text)) / 100;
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
            // The percent pattern shows the stored fraction times 100; e.g. 0.125 is formatted as
            // 12.50%, the inverse of parsing.
            return FormatUtils.getPercentFormat().format(((Number)value).doubleValue());
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
