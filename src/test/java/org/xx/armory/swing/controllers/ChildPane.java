package org.xx.armory.swing.controllers;

import org.xx.armory.swing.components.InternalFramePane;

/**
 * An internal frame's pane whose UI is described by ChildPane.rc.
 */
public class ChildPane extends InternalFramePane {
}
