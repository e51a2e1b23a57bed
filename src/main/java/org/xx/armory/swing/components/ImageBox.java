/*
 * Paints one Image at the top-left corner inside the component's insets and sizes the component to
 * that image plus the insets. The image lives in a single field. setData changes it, notifies
 * property listeners and asks for relayout and repaint. paintComponent and the size methods read
 * that field. The look-and-feel delegate is looked up by the "ImageBoxUI" class ID returned from
 * getUIClassID.
 */
package org.xx.armory.swing.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * <p>An view component able to show a bitmap.</p>
 *
 */
public class ImageBox extends JComponent {

    private static final long serialVersionUID = 1L;

    private Image data;

    @Override
    public void updateUI() {
        setUI(UIManager.getUI(this));
    }

    @Override
    public String getUIClassID() {
        return "ImageBoxUI";
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        // Do nothing if there is no bitmap to show.
        if (data == null) {
            return;
        }

        Insets insets = getInsets();
        // The area the image covers, with its origin at the insets. It is used only to skip
        // drawing when that area lies outside the clip.
        Rectangle r = new Rectangle(insets.left, insets.top, data.getWidth(null), data.getHeight(null));

        // If image to show is not in clip bounds, nothing will be painted.
        if (!r.intersects(graphics.getClipBounds()))
            return;

        // Paint the bitmap to screen.
        graphics.drawImage(data, insets.left, insets.top, null);
    }

    @Override
    public Dimension getPreferredSize() {
        int width, height;
        if (data == null) {
            width = 0;
            height = 0;
        } else {
            width = data.getWidth(this);
            height = data.getHeight(this);
        }
        Insets insets = getInsets();
        // Insets are added on both sides. For example, a 100x50 image with insets of 2 all round
        // gives a preferred size of 104x54, and an empty box gives just the insets.
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    @Override
    public Dimension getMaximumSize() {
        if (isMaximumSizeSet()) {
            return super.getMaximumSize();
        } else {
            // Unless set explicitly, the maximum and minimum both equal the preferred size, so
            // layouts that honour them keep the image at its natural size.
            return getPreferredSize();
        }
    }

    @Override
    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        } else {
            return getPreferredSize();
        }
    }

    public Image getData() {
        return data;
    }

    public void setData(Image data) {
        Image oldValue = this.data;
        this.data = data;
        firePropertyChange("data", oldValue, data);
        // Relayout and repaint are skipped only when the new image equals the old one. Setting
        // null always triggers them.
        if (data == null || !data.equals(oldValue)) {
            revalidate();
            repaint();
        }
    }

}
