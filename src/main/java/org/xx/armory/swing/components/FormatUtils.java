package org.xx.armory.swing.components;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xx.armory.commons.Validators;

/**
 * Format and parse utilities.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class FormatUtils {

    // A single locale for the whole class, set with volatile writes; it is null until setLocale is
    // called, and no format made here uses it.
    private static volatile Locale locale;

    public static void setLocale(Locale locale) {
        FormatUtils.locale = Validators.notNull(locale, "locale");
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * Returns a format for formatting/parsing integer text, pattern {@code #0}.
     */
    public static NumberFormat getNumberTextFormat() {
        // Each call returns a new instance, because DecimalFormat is not safe to share between
        // threads.
        return new DecimalFormat("#0");
    }

    /**
     * Returns a format for formatting/parsing integer values, pattern {@code #,##0}.
     */
    public static NumberFormat getNumberFormat() {
        return new DecimalFormat("#,##0");
    }

    /**
     * Returns a format for formatting/parsing float values, pattern {@code #,##0.00}.
     */
    public static NumberFormat getFloatFormat() {
        return new DecimalFormat("#,##0.00");
    }

    /**
     * Returns a format for formatting/parsing currency values, pattern {@code #,##0.00}.
     */
    public static NumberFormat getCurrencyFormat() {
        return new DecimalFormat("#,##0.00");
    }

    /**
     * Returns a format for formatting/parsing percent values, pattern {@code #,##0.00%}.
     */
    public static NumberFormat getPercentFormat() {
        return new DecimalFormat("#,##0.00%");
    }

    /**
     * Returns a format for formatting/parsing date values.
     * <p>
     * Dates are formatted with {@code yyyy/MM/dd}; parsing tries, in order:
     * </p>
     * <p>
     * - {@code yyyy/MM/dd}: 2020/12/14<br/>
     * - {@code yyyyMMdd}: 20201214<br/>
     * - {@code yyyy/MM}: 2020/12<br/>
     * - {@code yyyyMM}: 202012<br/>
     * - {@code yyyy}: 2020<br/>
     * </p>
     */
    public static DateFormat getDateFormat() {
        return new CompositeDateFormat(
                "yyyy/MM/dd", "yyyyMMdd",
                "yyyy/MM", "yyyyMM",
                "yyyy"
        );
    }

    /**
     * Returns a format for formatting/parsing date time values.
     * <p>
     * Values are formatted with {@code yyyy/MM/dd HH:mm:ss}; parsing tries, in order:
     * </p>
     * <p>
     * - {@code yyyy/MM/dd HH:mm:ss}: 2020/12/14 12:34:56<br/>
     * - {@code yyyyMMdd HHmmss}: 20201214 123456<br/>
     * </p>
     */
    public static DateFormat getDateTimeFormat() {
        return new CompositeDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                "yyyyMMdd HHmmss"
        );
    }

    // Formats with the first child and parses with each child in turn until one succeeds.
    private static class CompositeDateFormat extends DateFormat {

        private final List<DateFormat> children;

        public CompositeDateFormat(DateFormat... formats) {
            Validators.notEmpty(formats, "formats");
            this.children = new ArrayList<>(Arrays.asList(formats));
        }

        public CompositeDateFormat(String... formats) {
            Validators.notEmpty(formats, "formats");
            List<DateFormat> list = new ArrayList<>(formats.length);
            for (String format : formats) {
                list.add(new SimpleDateFormat(format));
            }
            this.children = list;
        }

        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
            if (this.children.isEmpty()) {
                throw new IllegalStateException("children is empty");
            }
            return this.children.get(0).format(date, toAppendTo, fieldPosition);
        }

        @Override
        public Date parse(String source, ParsePosition pos) {
            if (this.children.isEmpty()) {
                throw new IllegalStateException("children is empty");
            }
            for (DateFormat child : this.children) {
                Date result = child.parse(source, pos);
                if (result != null) {
                    return result;
                }
            }
            return null;
        }

    }

}
