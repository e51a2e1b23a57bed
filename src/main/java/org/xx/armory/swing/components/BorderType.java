package org.xx.armory.swing.components;

public enum BorderType {

    /**
     * No border.
     */
    NONE,
    /**
     * Empty border.
     */
    EMPTY,
    /**
     * Solid border.
     */
    SOLID,
    /**
     * Lowered border.
     */
    LOWERED,
    /**
     * Raised border.
     */
    RAISED

}
