package org.xx.armory.commons;

import org.apache.commons.lang3.StringUtils;

/**
 * Argument checks that return the checked value, so that a check and an assignment can be one
 * statement.
 */
public final class Validators {

    private Validators() {
    }

    /**
     * Checks that a value is not null.
     *
     * @param value the value to check.
     * @param name  the argument's name, used in the message.
     * @param <T>   the value's type.
     * @return the value.
     * @throws NullPointerException if {@code value} is null.
     */
    public static <T> T notNull(final T value, final String name) {
        if (value == null) {
            // The one check that throws NullPointerException; the others throw
            // IllegalArgumentException or IndexOutOfBoundsException.
            throw new NullPointerException("argument \"" + name + "\" cannot be null");
        }
        return value;
    }

    /**
     * Checks that a string is neither null nor blank; the string is returned unchanged.
     *
     * @param value the value to check.
     * @param name  the argument's name, used in the message.
     * @return the value, not trimmed.
     * @throws IllegalArgumentException if {@code value} is null or blank.
     */
    public static String notBlank(final String value, final String name) {
        // isBlank counts null, "" and whitespace-only text as blank.
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException("argument \"" + name + "\" cannot be blank");
        }
        // Returned untrimmed; callers that want it trimmed trim it themselves after this check.
        return value;
    }

    /**
     * Checks that an array is neither null nor empty.
     *
     * @param value the array to check.
     * @param name  the argument's name, used in the message.
     * @param <T>   the element type.
     * @return the array.
     * @throws IllegalArgumentException if {@code value} is null or has no element.
     */
    public static <T> T[] notEmpty(final T[] value, final String name) {
        // Only the array is checked, not its elements, so an array holding one null passes.
        if (value == null || value.length == 0) {
            throw new IllegalArgumentException("argument \"" + name + "\" cannot be empty");
        }
        return value;
    }

    /**
     * Checks that an integer is greater than a bound.
     *
     * @param value the value to check.
     * @param name  the argument's name, used in the message.
     * @param bound the exclusive lower bound.
     * @return the value.
     * @throws IllegalArgumentException if {@code value <= bound}.
     */
    public static int greaterThan(final int value, final String name, final int bound) {
        // Equal to the bound fails too: greaterThan(0, "n", 0) throws.
        if (value <= bound) {
            throw new IllegalArgumentException("argument \"" + name + "\" should be greater than " + bound + ", but " + value);
        }
        return value;
    }

    /**
     * Checks that a floating-point value is greater than a bound.
     *
     * @param value the value to check.
     * @param name  the argument's name, used in the message.
     * @param bound the exclusive lower bound.
     * @return the value.
     * @throws IllegalArgumentException if {@code value <= bound}.
     */
    public static double greaterThan(final double value, final String name, final double bound) {
        // Written as a negated greater-than because every comparison with NaN is false: "value <=
        // bound" would let NaN through, while this rejects it.
        if (!(value > bound)) {
            throw new IllegalArgumentException("argument \"" + name + "\" should be greater than " + bound + ", but " + value);
        }
        return value;
    }

    /**
     * Checks that an integer is greater than or equal to a bound.
     *
     * @param value the value to check.
     * @param name  the argument's name, used in the message.
     * @param bound the inclusive lower bound.
     * @return the value.
     * @throws IllegalArgumentException if {@code value < bound}.
     */
    public static int greaterThanOrEqual(final int value, final String name, final int bound) {
        // Equal to the bound passes: greaterThanOrEqual(0, "n", 0) returns 0.
        if (value < bound) {
            throw new IllegalArgumentException(
                    "argument \"" + name + "\" should be greater than or equal to " + bound + ", but " + value);
        }
        return value;
    }

    /**
     * Checks that an index lies between 0 and a maximum index, both included.
     *
     * @param index    the index to check.
     * @param name     the argument's name, used in the message.
     * @param maxIndex the largest valid index.
     * @return the index.
     * @throws IndexOutOfBoundsException if {@code index} is outside {@code 0..maxIndex}.
     */
    public static int validIndex(final int index, final String name, final int maxIndex) {
        // Both ends are included: for a list of size n pass n - 1, and with maxIndex -1, an empty
        // list, every index fails.
        if (index < 0 || index > maxIndex) {
            // An index error, not an argument error, so callers catching IllegalArgumentException
            // do not catch it.
            throw new IndexOutOfBoundsException("argument \"" + name + "\" should be in [0, " + maxIndex + "], but " + index);
        }
        return index;
    }
}
