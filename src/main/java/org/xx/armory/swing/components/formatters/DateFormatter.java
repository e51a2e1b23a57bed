package org.xx.armory.swing.components.formatters;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.function.Supplier;

import javax.swing.text.DefaultFormatter;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Date formatter.
 */
public class DateFormatter extends DefaultFormatter {
    private final Supplier<DateFormat> format;

    /**
     * Creates a formatter of dates with {@link FormatUtils#getDateFormat()}.
     */
    public DateFormatter() {
        this(FormatUtils::getDateFormat);
    }

    /**
     * Creates a formatter with the given format, such as {@link FormatUtils#getDateTimeFormat()}.
     *
     * @param format gives the format for each call, not null.
     */
    public DateFormatter(final Supplier<DateFormat> format) {
        this.format = Validators.notNull(format, "format");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        try {
            // Unparsable text, an empty one included, yields null.
            return format.get().parse(text);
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
            return format.get().format(value);
        } else {
            return ""; //$NON-NLS-1$
        }
    }
}
