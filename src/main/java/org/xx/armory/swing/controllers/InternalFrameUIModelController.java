package org.xx.armory.swing.controllers;

import org.xx.armory.swing.InternalFrameUIController;
import org.xx.armory.swing.components.InternalFramePane;

/**
 * Factory for internal frames.
 *
 */
public class InternalFrameUIModelController extends PaneUIModelController<InternalFramePane> implements InternalFrameUIController {

  /**
   * Keeps the internal frame's title and icon in sync with the pane.
   */
  public InternalFrameUIModelController(InternalFramePane container) {
    super(container);
    getContainer().addPropertyChangeListener(new InternalFrameUIContainerPropertyChangeAdapter());
  }
}
