package org.xx.armory.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

/**
 * Small helpers for strings, collections, resources and files.
 */
public final class SysUtils {

    /**
     * The prefix of a location that names a class-path resource.
     */
    private static final String CLASSPATH_PREFIX = "classpath://";

    private SysUtils() {
    }

    /**
     * Keeps the digits, the decimal point and a minus sign before the first kept character of a
     * text and drops every other character, so {@code "1,234.50"} gives {@code "1234.50"},
     * {@code "-15"} gives {@code "-15"} and {@code "2020-01-02"} gives {@code "20200102"}.
     *
     * @param text the text, may be null.
     * @return the leading minus sign, digits and decimal points, never null.
     */
    public static String removeNonDigit(final String text) {
        if (text == null) {
            // Null gives an empty string, never null.
            return "";
        }
        // The result is never longer than the text.
        final StringBuilder result = new StringBuilder(text.length());
        for (final char c : text.toCharArray()) {
            // A minus is kept only while nothing has been kept, so "a-5" gives "-5" but "1-2"
            // gives "12"; every point is kept, so "1.2.3" stays "1.2.3" and need not be a number.
            if ((c >= '0' && c <= '9') || c == '.' || (c == '-' && result.length() == 0)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Gets an element of a list, or a default when the index is out of range.
     *
     * @param list         the list, may be null.
     * @param index        the index.
     * @param defaultValue the value for an index out of range.
     * @param <T>          the element type.
     * @return the element or {@code defaultValue}.
     */
    public static <T> T getOrDefault(final List<T> list, final int index, final T defaultValue) {
        // A null list, a negative index and an index past the end all give the default; nothing is
        // thrown.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : defaultValue;
    }

    /**
     * Gets an element of an array, or a default when the index is out of range.
     *
     * @param array        the array, may be null.
     * @param index        the index.
     * @param defaultValue the value for an index out of range.
     * @param <T>          the element type.
     * @return the element or {@code defaultValue}.
     */
    public static <T> T getOrDefault(final T[] array, final int index, final T defaultValue) {
        return array != null && index >= 0 && index < array.length ? array[index] : defaultValue;
    }

    /**
     * Compares two strings; two nulls are equal.
     *
     * @param s1 the first string.
     * @param s2 the second string.
     * @return true if both are null or equal.
     */
    public static boolean stringEquals(final String s1, final String s2) {
        return Objects.equals(s1, s2);
    }

    /**
     * Formats a pattern such as {@code "{0} of {1}"} with {@link MessageFormat}.
     *
     * @param pattern the pattern.
     * @param values  the values.
     * @return the formatted text.
     */
    public static String format(final String pattern, final Object... values) {
        // MessageFormat treats a single quote as the start of quoted text, so "it's {0}" leaves
        // {0} unfilled; write "it''s {0}".
        return MessageFormat.format(pattern, values);
    }

    /**
     * Opens a location: {@code classpath://path} is a class-path resource, anything else a file.
     *
     * @param location the location.
     * @return the opened stream.
     * @throws IOException if there is no such resource or file.
     */
    public static InputStream openInputStream(final String location) throws IOException {
        // Blank locations fail before the prefix is looked at.
        Validators.notBlank(location, "location");
        if (location.startsWith(CLASSPATH_PREFIX)) {
            final String path = location.substring(CLASSPATH_PREFIX.length());
            final InputStream result = SysUtils.class.getClassLoader().getResourceAsStream(path);
            // getResourceAsStream gives null rather than throwing, so both kinds of location fail
            // with an IOException.
            if (result == null) {
                throw new IOException("cannot find class-path resource: " + path);
            }
            return result;
        }
        // Any other text, relative paths included, is a file path; a missing file throws
        // FileNotFoundException, an IOException.
        return new FileInputStream(location);
    }

    /**
     * Expands a leading {@code ~} of a path into the user's home directory.
     *
     * @param path the path.
     * @return the expanded path.
     */
    public static String expandPath(final String path) {
        Validators.notNull(path, "path");
        // Only a leading tilde is replaced, with no separator added: "~/x" gives the home
        // directory then "/x", while "~x" gives the home directory followed directly by "x".
        return path.startsWith("~") ? System.getProperty("user.home") + path.substring(1) : path;
    }

    /**
     * Makes a directory and its parents.
     *
     * @param dir the directory.
     * @throws UncheckedIOException if the directory does not exist and cannot be made.
     */
    public static void forceMkDirs(final File dir) {
        Validators.notNull(dir, "dir");
        // mkdirs gives false for a directory that already exists, so isDirectory is checked first;
        // a plain file at that path fails both.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // Wrapped unchecked, so callers need not declare IOException.
            throw new UncheckedIOException(new IOException("cannot make directory: " + dir.getAbsolutePath()));
        }
    }
}
