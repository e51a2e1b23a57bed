/*
 * GridBagConstraints with chainable setters and its own defaults: weight 100 in both directions
 * and a 2-pixel inset on each side. toString shows the occupied cells as [rows,columns].
 */
package org.xx.armory.swing.components;

import java.awt.GridBagConstraints;

public final class GBC extends GridBagConstraints {

    public GBC(int gridx, int gridy) {
        // A one-cell span at the given column and row.
        this(gridx, gridy, 1, 1);
    }

    public GBC(int gridx, int gridy, int gridwidth, int gridheight) {
        this.gridx = gridx;
        this.gridy = gridy;
        this.gridwidth = gridwidth;
        this.gridheight = gridheight;
        this.weightx = 100;
        this.weighty = 100;
        // This mutates the Insets object the superclass created for this instance.
        this.insets.set(2, 2, 2, 2);
    }

    public final GBC setFill(int value) {
        this.fill = value;
        return this;
    }

    public final GBC setAnchor(int value) {
        this.anchor = value;
        return this;
    }

    public final GBC setMargin(int value) {
        this.insets.set(value, value, value, value);
        return this;
    }

    /**
     * The int weight is widened to the double field, so fractional weights cannot be set through
     * this method.
     */
    public final GBC setWeightX(int value) {
        this.weightx = value;
        return this;
    }

    public final GBC setWeightY(int value) {
        this.weighty = value;
        return this;
    }

    @Override
    public String toString() {
        // A span shows first-last. For example, gridy 3, gridheight 2, gridx 1 and gridwidth 1
        // give "[3-4,1]".
        String row = (this.gridheight == 1) ? String.valueOf(this.gridy) :
                this.gridy + "-" + (this.gridy + this.gridheight - 1);
        String column = (this.gridwidth == 1) ? String.valueOf(this.gridx) :
                this.gridx + "-" + (this.gridx + this.gridwidth - 1);
        return "[" + row + "," + column + "]";
    }

}
