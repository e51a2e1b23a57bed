package org.xx.armory.swing.controllers;

import org.xx.armory.swing.InternalFrameUIController;
import org.xx.armory.swing.components.InternalFramePane;

/**
 * Factory for internal frames.
 *
 */
public class InternalFrameUIModelController extends PaneUIModelController<InternalFramePane> implements InternalFrameUIController {

  /**
   * Internal frames use the pane controller's behavior without changes.
   */
  public InternalFrameUIModelController(InternalFramePane container) {
    super(container);
  }
}
