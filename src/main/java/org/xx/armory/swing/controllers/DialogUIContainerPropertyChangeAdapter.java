/*
 * Mirrors a DialogPane's title, icon and fixed-size setting onto the JDialog that hosts it,
 * reacting to one property name at a time after the base adapter has had its turn. When the pane
 * gets a new owner dialog, all three settings are copied at once and the dialog is packed.
 * Listeners then move from the old dialog to the new one. A single shared listener recentres each
 * dialog over its own owner when it opens, and again whenever a non-resizable dialog changes size.
 * The pane itself is also registered as a window listener of its dialog.
 */
package org.xx.armory.swing.controllers;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

import org.xx.armory.swing.components.DialogPane;

/**
 * Handler for property changes in a {@link DialogPane}.
 *
 */
public class DialogUIContainerPropertyChangeAdapter extends PaneUIContainerPropertyChangeAdapter<DialogPane, JDialog>
  implements PropertyChangeListener {

  /**
   * Shared by every dialog this class handles; it keeps no state and reads the dialog from each
   * event, so one instance serves all of them.
   */
  private static final DialogLocationAdapter DIALOG_LOCATION_ADAPTER = new DialogLocationAdapter();

  @Override
  public void propertyChange(DialogPane container, JDialog owner, String propertyName, Object oldValue, Object newValue) {
    super.propertyChange(container, owner, propertyName, oldValue, newValue);
    switch (propertyName) {
      case "title":
        setOwnerTitle(owner, container.getTitle());
        break;
      case "icon":
        setOwnerIcon(owner, container.getIcon());
        break;
      case "fixedSize":
        setOwnerFixedSize(owner, container.isFixedSize());
        break;
      case "owner":
        setOwnerTitle(owner, container.getTitle());
        setOwnerIcon(owner, container.getIcon());
        setOwnerFixedSize(owner, container.isFixedSize());
        owner.pack();
        // Detaching from the previous dialog keeps it from recentring itself or sending window
        // events to the pane after the pane has moved to a new dialog.
        if (oldValue != null) {
          ((JDialog) oldValue).removeComponentListener(DIALOG_LOCATION_ADAPTER);
          ((JDialog) oldValue).removeWindowListener(DIALOG_LOCATION_ADAPTER);
          ((JDialog) oldValue).removeWindowListener(container);
        }
        owner.addComponentListener(DIALOG_LOCATION_ADAPTER);
        owner.addWindowListener(DIALOG_LOCATION_ADAPTER);
        owner.addWindowListener(container);
        break;
    }
  }

  private void setOwnerTitle(JDialog owner, String title) {
    if (owner != null)
      owner.setTitle(title);
  }

  private void setOwnerIcon(JDialog owner, Image icon) {
    if (owner != null)
      owner.setIconImage(icon);
  }

  /**
   * The minimum size is pinned to the preferred size either way; a fixed dialog also gets that as
   * its maximum and is made non-resizable, while a free one gets an unbounded maximum.
   */
  private void setOwnerFixedSize(JDialog owner, boolean fixedSize) {
    if (owner != null) {
      owner.setMinimumSize(owner.getPreferredSize());
      if (fixedSize) {
        owner.setMaximumSize(owner.getPreferredSize());
      } else {
        owner.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      }
      owner.setResizable(!fixedSize);
    }
  }

  private static class DialogLocationAdapter implements WindowListener, ComponentListener {
    @Override
    public void componentResized(ComponentEvent event) {
      JDialog dialog = (JDialog) event.getComponent();
      // Only non-resizable dialogs are recentred here, so resizing a resizable dialog does not
      // move it.
      if (!dialog.isResizable()) {
        dialog.setLocationRelativeTo(dialog.getOwner());
      }
    }

    @Override
    public void componentMoved(ComponentEvent event) {
    }

    @Override
    public void componentShown(ComponentEvent event) {
    }

    @Override
    public void componentHidden(ComponentEvent event) {
    }

    @Override
    public void windowOpened(WindowEvent event) {
      JDialog dialog = (JDialog) event.getComponent();
      dialog.setLocationRelativeTo(dialog.getOwner());
    }

    @Override
    public void windowClosing(WindowEvent event) {
    }

    @Override
    public void windowClosed(WindowEvent event) {
    }

    @Override
    public void windowIconified(WindowEvent event) {
    }

    @Override
    public void windowDeiconified(WindowEvent event) {
    }

    @Override
    public void windowActivated(WindowEvent event) {
    }

    @Override
    public void windowDeactivated(WindowEvent event) {
    }
  }
}
