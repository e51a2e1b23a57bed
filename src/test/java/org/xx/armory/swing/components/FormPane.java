package org.xx.armory.swing.components;

/**
 * A dialog pane whose UI is described by FormPane.rc.
 */
public class FormPane extends DialogPane {
}
