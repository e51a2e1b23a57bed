package org.xx.armory.xml;

import org.xml.sax.Attributes;

/**
 * Reads typed values from SAX attributes.
 */
public final class AttributesHelper {

    private AttributesHelper() {
    }

    /**
     * Gets an attribute's trimmed value.
     *
     * @param attributes the attributes.
     * @param name       the attribute's name.
     * @return the trimmed value, or "" when the attribute is absent.
     */
    public static String getString(final Attributes attributes, final String name) {
        return getString(attributes, name, "");
    }

    /**
     * Gets an attribute's trimmed value.
     *
     * @param attributes   the attributes.
     * @param name         the attribute's name.
     * @param defaultValue the value when the attribute is absent.
     * @return the trimmed value, or {@code defaultValue}.
     */
    public static String getString(final Attributes attributes, final String name, final String defaultValue) {
        final String value = attributes.getValue(name);
        // Absent gives the default, but present and blank gives "", not the default.
        return value != null ? value.trim() : defaultValue;
    }

    /**
     * Gets an attribute as a boolean: {@code true} or {@code 1}, {@code false} or {@code 0}.
     *
     * @param attributes   the attributes.
     * @param name         the attribute's name.
     * @param defaultValue the value when the attribute is absent or blank.
     * @return the value.
     * @throws IllegalArgumentException if the value is not a boolean.
     */
    public static boolean getBoolean(final Attributes attributes, final String name, final boolean defaultValue) {
        final String value = getString(attributes, name);
        // getString trims, so a value of only spaces counts as absent here.
        if (value.isEmpty()) {
            return defaultValue;
        }
        // Case matters: "TRUE" or "yes" throw, unlike UIUtils.toBooleanObject.
        if ("true".equals(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equals(value) || "0".equals(value)) {
            return false;
        }
        throw new IllegalArgumentException("attribute \"" + name + "\" should be true or false, but " + value);
    }

    /**
     * Gets an attribute as an integer.
     *
     * @param attributes   the attributes.
     * @param name         the attribute's name.
     * @param defaultValue the value when the attribute is absent or blank.
     * @return the value.
     * @throws IllegalArgumentException if the value is not an integer.
     */
    public static int getInteger(final Attributes attributes, final String name, final int defaultValue) {
        final String value = getString(attributes, name);
        if (value.isEmpty()) {
            return defaultValue;
        }
        try {
            // Out-of-range text such as "2147483648" fails here too.
            return Integer.parseInt(value);
        } catch (final NumberFormatException ex) {
            // The cause is kept so the parser's message stays in the stack trace.
            throw new IllegalArgumentException("attribute \"" + name + "\" should be an integer, but " + value, ex);
        }
    }
}
