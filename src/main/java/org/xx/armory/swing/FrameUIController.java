package org.xx.armory.swing;

/**
 * A {@link UIController} of a frame.
 */
public interface FrameUIController extends UIController {
}
