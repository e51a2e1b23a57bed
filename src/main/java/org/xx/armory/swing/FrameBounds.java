package org.xx.armory.swing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

/**
 * A frame's state ({@link Frame#getExtendedState()}) and bounds, as kept in the settings.
 */
public final class FrameBounds {

    private final int status;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    /**
     * Creates the bounds.
     *
     * @param status the extended state.
     * @param left   the left edge.
     * @param top    the top edge.
     * @param width  the width.
     * @param height the height.
     */
    public FrameBounds(final int status, final int left, final int top, final int width, final int height) {
        // Nothing is checked; zero or negative sizes are kept as given.
        this.status = status;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the form of {@link #toString()}; null or unreadable text gives a normal frame with
     * zero bounds.
     *
     * @param text the text.
     */
    public FrameBounds(final String text) {
        final int[] values = parse(text);
        this.status = values[0];
        this.left = values[1];
        this.top = values[2];
        this.width = values[3];
        this.height = values[4];
    }

    private static int[] parse(final String text) {
        // Same order as toString: state, left, top, width, height; the fallback is a normal frame
        // with zero bounds.
        final int[] unknown = {Frame.NORMAL, 0, 0, 0, 0};
        // Null gives no parts and so the fallback.
        final String[] parts = text != null ? text.split(",") : new String[0];
        // Exactly five parts are needed; split drops trailing empty parts, so "0,1,2,3," has four
        // and falls back.
        if (parts.length != unknown.length) {
            return unknown;
        }
        // Filled apart from the fallback, so one bad part gives the whole fallback and never a
        // half-read result.
        final int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                // Trimmed, so "0, 10, 20, 800, 600" reads; "1.5" or a number beyond the int range
                // falls back.
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (final NumberFormatException ex) {
            return unknown;
        }
        return result;
    }

    /**
     * Gets the extended state.
     *
     * @return the state.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Gets the left edge.
     *
     * @return the left edge.
     */
    public int getLeft() {
        return left;
    }

    /**
     * Gets the top edge.
     *
     * @return the top edge.
     */
    public int getTop() {
        return top;
    }

    /**
     * Gets the width.
     *
     * @return the width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     *
     * @return the height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the location.
     *
     * @return the top left corner.
     */
    public Point getLocation() {
        // A new Point on every call, so callers may change it.
        return new Point(left, top);
    }

    /**
     * Gets the size.
     *
     * @return the size.
     */
    public Dimension getSize() {
        // A new Dimension on every call, so callers may change it.
        return new Dimension(width, height);
    }

    /**
     * Gives the form that {@link #FrameBounds(String)} reads: {@code status,left,top,width,height}.
     *
     * @return the text.
     */
    @Override
    public String toString() {
        // For example "0,10,20,800,600" for a normal frame at 10, 20 sized 800 by 600; the
        // constructor taking a string reads it back.
        return status + "," + left + ',' + top + ',' + width + ',' + height;
    }
}
