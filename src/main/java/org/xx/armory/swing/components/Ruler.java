/*
 * Draws one line through the middle of the area inside its insets, either horizontal or vertical.
 * SOLID draws one line in the foreground colour. LOWERED and RAISED draw two adjacent lines in
 * darker and brighter shades of the background, in opposite order. Sizing lets the ruler stretch
 * without limit along its axis while staying 12 pixels across by default.
 */
package org.xx.armory.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.xx.armory.swing.ComponentUtils;

public class Ruler extends JComponent {

    public static final int X_AXIS = 0;

    public static final int Y_AXIS = 1;

    /**
     * Used for both width and height when no minimum has been set.
     */
    private static final int DEFAULT_MIN_SIZE = 12;

    private final int axis;

    private final BorderType type;

    public Ruler(final int axis, final BorderType type) {
        // Only the two axis constants are accepted; type is stored as given.
        if (axis != X_AXIS && axis != Y_AXIS) {
            throw new IllegalArgumentException("illegal axis: " + axis);
        }

        this.axis = axis;
        this.type = type;

        setMinimumSize(new Dimension(DEFAULT_MIN_SIZE, DEFAULT_MIN_SIZE));
    }

    @Override
    public void updateUI() {
        // Resolves the look-and-feel delegate through the "Ruler" class ID below.
        setUI(UIManager.getUI(this));
    }

    @Override
    public String getUIClassID() {
        return "Ruler";
    }

    @Override
    protected void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);

        // The painting area is the component size minus its insets; nothing is drawn when it
        // misses the clip.
        var r = new Rectangle(getSize());
        ComponentUtils.shrink(r, getInsets());
        if (!r.intersects(graphics.getClipBounds())) {
            return;
        }

        switch (axis) {
            case X_AXIS -> {
                // Example: width 100, height 12 and no insets give a line from x 0 to 99 at y 6,
                // and LOWERED adds its light line at y 7.
                var x1 = r.x;
                var x2 = r.x + r.width - 1;
                var y = r.y + r.height / 2;

                switch (type) {
                    case SOLID -> drawHorizontal(graphics, getForeground(), x1, x2, y);
                    case LOWERED -> {
                        drawHorizontal(graphics, getBackground().darker(), x1, x2, y);
                        drawHorizontal(graphics, getBackground().brighter(), x1, x2, y + 1);
                    }
                    case RAISED -> {
                        drawHorizontal(graphics, getBackground().brighter(), x1, x2, y);
                        drawHorizontal(graphics, getBackground().darker(), x1, x2, y + 1);
                    }
                }
            }
            case Y_AXIS -> {
                var x = r.x + r.width / 2;
                var y1 = r.y;
                var y2 = r.y + r.height - 1;

                switch (type) {
                    case SOLID -> drawVertical(graphics, getForeground(), x, y1, y2);
                    case LOWERED -> {
                        drawVertical(graphics, getBackground().darker(), x, y1, y2);
                        drawVertical(graphics, getBackground().brighter(), x + 1, y1, y2);
                    }
                    case RAISED -> {
                        drawVertical(graphics, getBackground().brighter(), x, y1, y2);
                        drawVertical(graphics, getBackground().darker(), x + 1, y1, y2);
                    }
                }
            }
        }
    }

    @Override
    public Dimension getMaximumSize() {
        // Even a set maximum has its long side forced to Integer.MAX_VALUE, so only its cross size
        // counts.
        if (isMaximumSizeSet()) {
            var result = super.getMaximumSize();

            switch (axis) {
                case X_AXIS -> result.width = Integer.MAX_VALUE;
                case Y_AXIS -> result.height = Integer.MAX_VALUE;
            }

            return result;
        }

        // Default maximum: unlimited along the axis and the minimum size across it.
        var minSize = getMinimumSize();
        return switch (axis) {
            case X_AXIS -> new Dimension(Integer.MAX_VALUE, minSize.height);
            case Y_AXIS -> new Dimension(minSize.width, Integer.MAX_VALUE);
            default -> getPreferredSize();
        };
    }

    @Override
    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        }

        return new Dimension(DEFAULT_MIN_SIZE, DEFAULT_MIN_SIZE);
    }

    protected final void drawVertical(final Graphics graphics, final Color color, final int x, final int y1, final int y2) {
        // Sets the colour, then draws a one-pixel line from y1 to y2 inclusive.
        graphics.setColor(color);
        graphics.drawLine(x, y1, x, y2);
    }

    protected final void drawHorizontal(final Graphics graphics, final Color color, final int x1, final int x2, final int y) {
        graphics.setColor(color);
        graphics.drawLine(x1, y, x2, y);
    }

    public final BorderType getType() {
        return type;
    }

    public final int getAxis() {
        return axis;
    }

    @Override
    public String toString() {
        return "Ruler{"
                + "axis=" + axis
                + ",type=" + type
                + "}";
    }
}
