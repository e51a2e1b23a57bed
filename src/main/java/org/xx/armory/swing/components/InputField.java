/*
 * A formatted text field that draws a fixed prefix and suffix in the space beside the typed text.
 * Both strings are trimmed and stored. A private inner border reserves a left and right inset as
 * wide as each string plus a small gap, and paints the strings there, vertically centred, in a
 * lighter shade of the field's foreground. setBorder always combines whatever border it is given
 * with that inner border, so the reserved space survives look-and-feel changes. Changing either
 * string revalidates and repaints so the insets are measured again.
 */
package org.xx.armory.swing.components;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.JFormattedTextField;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.components.formatters.SimpleTextFormatter;

/**
 * A simple input field able to show prefix or suffix.
 *
 */
public class InputField extends JFormattedTextField {

    /**
     * Pixels added to the width of a non-empty prefix or suffix so the typed text does not touch
     * it. An empty string reserves nothing.
     */
    private static final int EMPTY_GAP = 2;

    private String prefix;

    private String suffix;

    /**
     * Created once and kept, so every setBorder call combines with the same instance.
     */
    private Border prefixSuffixBorder;

    public InputField(String prefix, String suffix, AbstractFormatter formatter) {
        // Without a formatter what is typed would never become the value, so plain text is used.
        super(formatter != null ? formatter : new SimpleTextFormatter("", ""));
        this.prefix = StringUtils.trimToEmpty(prefix);
        this.suffix = StringUtils.trimToEmpty(suffix);
        this.prefixSuffixBorder = new PrefixSuffixBorder();
        // The look and feel installs its border through setBorder, so prefixSuffixBorder must be
        // assigned before this call to be combined with it. Being a UIResource, it is replaced by
        // the look and feel's border combined with it.
        updateUI();
    }

    public void setPrefix(String prefix) {
        prefix = StringUtils.trimToEmpty(prefix);
        // The comparison uses the trimmed value, so a call that only adds surrounding spaces
        // causes no relayout.
        if (!SysUtils.stringEquals(prefix, this.prefix)) {
            this.prefix = prefix;
            revalidate();
            repaint();
        }
    }

    public void setSuffix(String suffix) {
        suffix = StringUtils.trimToEmpty(suffix);
        if (!SysUtils.stringEquals(suffix, this.suffix)) {
            this.suffix = suffix;
            revalidate();
            repaint();
        }
    }

    @Override
    public void setBorder(Border border) {
        // The given border is never installed alone. It is always combined with
        // prefixSuffixBorder, so the prefix and suffix insets stay in place.
        super.setBorder(ComponentUtils.combineBorders(border, prefixSuffixBorder));
    }

    private class PrefixSuffixBorder implements Border, UIResource {

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2d = (Graphics2D) g;
            FontMetrics fm = g2d.getFontMetrics();
            // getForeground refers to the enclosing field, because this border is an inner class
            // of it.
            g.setColor(ComponentUtils.lighterColor(getForeground()));
            // Show prefix.
            if (!prefix.isEmpty()) {
                Rectangle2D rect = fm.getStringBounds(prefix, g2d);
                // The baseline is the top of the vertically centred string box plus the ascent.
                // For example, a height of 20, a string height of 14 and an ascent of 11 give y +
                // 3 + 11 = y + 14.
                int prefixY = y + (height - (int) rect.getHeight()) / 2 + fm.getAscent();
                g.drawString(prefix, x, prefixY);
            }
            // Show suffix.
            if (!suffix.isEmpty()) {
                Rectangle2D rect = fm.getStringBounds(suffix, g2d);
                // The suffix is right-aligned: x moves to the right edge minus the string's width.
                // x and y are overwritten here because the prefix has already been drawn.
                x += width - (int) rect.getWidth();
                y += (height - (int) rect.getHeight()) / 2 + fm.getAscent();
                g.drawString(suffix, x, y);
            }
        }

        @Override
        public Insets getBorderInsets(Component c) {
            int prefixWidth;
            if (!prefix.isEmpty()) {
                // Measured with the field's own font, so the inset does not depend on a Graphics.
                // For example, a prefix 30 pixels wide gives a left inset of 32.
                prefixWidth = (int) getFontMetrics(getFont()).getStringBounds(prefix, null).getWidth() + EMPTY_GAP;
            } else {
                prefixWidth = 0;
            }
            int suffixWidth;
            if (!suffix.isEmpty()) {
                suffixWidth = (int) getFontMetrics(getFont()).getStringBounds(suffix, null).getWidth() + EMPTY_GAP;
            } else {
                suffixWidth = 0;
            }
            return new Insets(0, prefixWidth, 0, suffixWidth);
        }

        @Override
        public boolean isBorderOpaque() {
            // Only text is drawn, so the area around it shows the field's own background.
            return false;
        }

    }

}
