package org.xx.armory.swing;

/**
 * A {@link UIController} of an internal frame's pane.
 */
public interface InternalFrameUIController extends UIController {
}
