package org.xx.armory.example;

import org.xx.armory.swing.components.InternalFramePane;

/**
 * The example's child window, built from NotesPane.rc.
 */
public class NotesPane extends InternalFramePane {
}
