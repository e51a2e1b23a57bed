package org.xx.armory.swing;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.swing.components.FormatUtils;

/**
 * Helpers for the event dispatch thread and for reading typed values from text.
 */
public final class UIUtils {

    /**
     * Runs tasks on the event dispatch thread.
     */
    public static final Executor UPDATE_UI = SwingUtilities::invokeLater;

    private static final Logger LOGGER = LoggerFactory.getLogger(UIUtils.class);

    private UIUtils() {
    }

    /**
     * Checks that the caller runs on the event dispatch thread.
     *
     * @throws IllegalStateException if it does not.
     */
    public static void assertUIThread() {
        if (!SwingUtilities.isEventDispatchThread()) {
            // The thread's name shows which worker reached the UI code.
            throw new IllegalStateException("not in UI thread: " + Thread.currentThread().getName());
        }
    }

    /**
     * Reads a whole number.
     *
     * @param text the text.
     * @return the number, null for blank or unparsable text.
     */
    public static Long toLongObject(final String text) {
        try {
            // Long.valueOf rejects surrounding spaces, hence the trim; "9223372036854775808"
            // overflows and gives null, not an exception.
            return StringUtils.isBlank(text) ? null : Long.valueOf(text.trim());
        } catch (final NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Reads a floating-point number.
     *
     * @param text the text.
     * @return the number, null for blank or unparsable text.
     */
    public static Double toDoubleObject(final String text) {
        try {
            // "NaN" and "Infinity" parse, and "1e400" gives Infinity rather than null.
            return StringUtils.isBlank(text) ? null : Double.valueOf(text.trim());
        } catch (final NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Reads a decimal.
     *
     * @param text the text.
     * @return the decimal, null for blank or unparsable text.
     */
    public static BigDecimal toBigDecimalObject(final String text) {
        try {
            // The scale of the text is kept: "1.50" stays 1.50, not 1.5, and "1E3" is accepted.
            return StringUtils.isBlank(text) ? null : new BigDecimal(text.trim());
        } catch (final NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Reads a boolean: "true", "yes" and "1" are true, "false", "no" and "0" false, in any case.
     *
     * @param text the text.
     * @return the boolean, null for any other text.
     */
    public static Boolean toBooleanObject(final String text) {
        // Null becomes "", which falls to the default; the match ignores case, so "YES" is true.
        switch (StringUtils.trimToEmpty(text).toLowerCase()) {
            case "true", "yes", "1" -> {
                return Boolean.TRUE;
            }
            case "false", "no", "0" -> {
                return Boolean.FALSE;
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Reads a date with {@link FormatUtils#getDateFormat()}.
     *
     * @param text the text.
     * @return the date, null for blank or unparsable text.
     */
    public static Date toDateObject(final String text) {
        try {
            // DateFormat.parse may stop before the end of the text, so trailing characters after a
            // valid date are ignored.
            return StringUtils.isBlank(text) ? null : FormatUtils.getDateFormat().parse(text.trim());
        } catch (final ParseException ex) {
            return null;
        }
    }

    /**
     * Gives the text of each element.
     *
     * @param values the elements.
     * @return the texts, "" for a null element.
     */
    public static String[] toStringArray(final Object[] values) {
        // Arrays.stream rejects a null array with NullPointerException; only null elements become
        // "".
        return Arrays.stream(values).map(value -> Objects.toString(value, "")).toArray(String[]::new);
    }

    /**
     * Logs a throwable that no one caught, with its stack trace.
     *
     * @param thread    the thread it was thrown on.
     * @param throwable the throwable.
     */
    public static void defaultDumpThrowable(final Thread thread, final Throwable throwable) {
        // Same shape as Thread.UncaughtExceptionHandler, so it can be passed as a method
        // reference; a null thread logs an empty name.
        LOGGER.error("uncaught exception in thread " + (thread != null ? thread.getName() : ""), throwable);
    }

    /**
     * Logs a throwable with its stack trace, for {@code CompletableFuture.exceptionally}.
     *
     * @param throwable the throwable.
     * @return null.
     */
    public static Void defaultDumpThrowable(final Throwable throwable) {
        defaultDumpThrowable(Thread.currentThread(), throwable);
        // Null lets the future complete normally after logging.
        return null;
    }
}
