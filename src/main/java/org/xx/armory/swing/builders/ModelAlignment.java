/*
 * Alignment values used by label and row models, which store them as given.
 */
package org.xx.armory.swing.builders;

public enum ModelAlignment {
    NONE,
    FIRST,
    LAST,
    CENTER,
    BOTH
}
