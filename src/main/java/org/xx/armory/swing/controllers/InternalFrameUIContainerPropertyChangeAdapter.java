/*
 * Keeps a JInternalFrame's title and icon in step with the InternalFramePane it hosts, after the
 * base adapter has handled the change; on a new owner both are copied and the frame is packed.
 */
package org.xx.armory.swing.controllers;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

import org.xx.armory.swing.components.InternalFramePane;

/**
 * Handler for property changes in a {@link InternalFramePane}.
 *
 */
public class InternalFrameUIContainerPropertyChangeAdapter extends
  PaneUIContainerPropertyChangeAdapter<InternalFramePane, JInternalFrame> implements PropertyChangeListener {

  public InternalFrameUIContainerPropertyChangeAdapter() {
  }

  @Override
  public void propertyChange(InternalFramePane container, JInternalFrame owner, String propertyName, Object oldValue, Object newValue) {
    super.propertyChange(container, owner, propertyName, oldValue, newValue);
    switch (propertyName) {
      case "title":
        setOwnerTitle(owner, container.getTitle());
        break;
      case "icon":
        setOwnerIcon(owner, container.getIcon());
        break;
      case "owner":
        setOwnerTitle(owner, container.getTitle());
        setOwnerIcon(owner, container.getIcon());
        owner.pack();
        break;
    }
  }

  private void setOwnerTitle(JInternalFrame owner, String title) {
    // Null owners are ignored, so a pane without a frame yet can still change its title.
    if (owner != null)
      owner.setTitle(title);
  }

  private void setOwnerIcon(JInternalFrame owner, Image icon) {
    // The frame icon must be an Icon, so the image is wrapped, and a null image clears it.
    if (owner != null)
      owner.setFrameIcon(icon != null ? new ImageIcon(icon) : null);
  }
}
