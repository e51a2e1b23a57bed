package org.xx.armory.commons;

import java.util.regex.Pattern;

/**
 * A dotted version number such as {@code 1.2.3}.
 */
public final class Version {

    /**
     * Whole match of digit groups joined by single dots: "01.2" passes; "1..2", "1.", ".1" and
     * "v1" fail.
     */
    private static final Pattern PATTERN = Pattern.compile("\\d+(\\.\\d+)*");

    private final String text;

    /**
     * Reads a version.
     *
     * @param text the dotted version, surrounding blanks are ignored.
     * @throws IllegalArgumentException if {@code text} is not a dotted version.
     */
    public Version(final String text) {
        // Trimmed before matching, so " 1.2 " is accepted and kept as "1.2".
        this.text = Validators.notBlank(text, "text").trim();
        if (!PATTERN.matcher(this.text).matches()) {
            // The message shows the text as given, before trimming.
            throw new IllegalArgumentException("illegal version: " + text);
        }
    }

    /**
     * Gives the version back in its dotted form.
     *
     * @return the dotted version.
     */
    @Override
    public String toString() {
        return text;
    }
}
