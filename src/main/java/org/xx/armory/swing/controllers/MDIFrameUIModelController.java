/*
 * Sets up a multiple document JFrame: a desktop fills the centre, a status bar sits at the bottom,
 * and a second, initially hidden desktop serves as the glass pane, shown when a frame opens on it
 * and hidden when one closes. Named children are kept in an insertion-ordered map. openChild
 * reuses the child already stored under a name or builds one from a supplier, wraps it in a
 * JInternalFrame, and drops it from the map once that frame is closed. Each frame added or
 * reopened is deiconified, selected, brought to front and maximized.
 */
package org.xx.armory.swing.controllers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import javax.swing.DefaultDesktopManager;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.MDIFrameUIController;
import org.xx.armory.swing.UIUtils;
import org.xx.armory.swing.builders.UIModel;
import org.xx.armory.swing.components.InternalFramePane;
import org.xx.armory.swing.components.StatusBar;

/**
 * Factory for multiple document interface frames.
 *
 */
public class MDIFrameUIModelController extends FrameUIModelController implements MDIFrameUIController {

  private JDesktopPane desktop;
  private StatusBar statusBar;
  private Map<String, InternalFramePane> children;

  public MDIFrameUIModelController(JFrame frame) {
    super(frame);
    // The BorderLayout must be in place before createDesktop adds components with BorderLayout
    // constraints.
    frame.setLayout(new BorderLayout());
    createDesktop();
    children = new LinkedHashMap<>();
  }

  @Override
  protected void loadFromUIModel(UIModel uiModel) {
    super.loadFromUIModel(uiModel);
  }

  private void createDesktop() {
    JDesktopPane desktop = new JDesktopPane();
    desktop.setOpaque(false);
    desktop.setBackground(Color.DARK_GRAY);
    desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
    // The anonymous subclass adds nothing; frames on the main desktop get the default manager
    // behaviour.
    desktop.setDesktopManager(new DefaultDesktopManager() {
      // empty
    });
    getContainer().add(desktop, BorderLayout.CENTER);
    this.desktop = desktop;

    StatusBar statusBar = new StatusBar();
    getContainer().add(statusBar, BorderLayout.SOUTH);
    this.statusBar = statusBar;

    JDesktopPane desktopModal = new JDesktopPane();
    desktopModal.setOpaque(false);
    desktopModal.setBackground(new Color(0x77000000));
    desktopModal.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
    desktopModal.setDesktopManager(new DefaultDesktopManager() {
      @Override
      public void openFrame(JInternalFrame f) {
        super.openFrame(f);
        f.getDesktopPane().setVisible(true);
      }

      @Override
      public void closeFrame(JInternalFrame f) {
        super.closeFrame(f);
        // The closed frame has left the desktop, so the glass pane is hidden through its own name.
        desktopModal.setVisible(false);
      }
    });
    desktopModal.setVisible(false);
    getContainer().setGlassPane(desktopModal);
  }

  public JDesktopPane getDesktop() {
    return desktop;
  }

  @Override
  public void addChild(JInternalFrame child) {
    UIUtils.assertUIThread();
    Validators.notNull(child, "child");

    // Frames added here are not put in the children map, so openChild cannot find them and
    // getSelectedChild returns null for them.
    getDesktop().add(child, JDesktopPane.DEFAULT_LAYER);

    activateChild(child);
  }

  @Override
  public void openChild(String name, Supplier<InternalFramePane> childSupplier) {
    UIUtils.assertUIThread();
    // Names are trimmed, so " main " and "main" refer to the same child.
    name = Validators.notBlank(name, "name").trim();
    Validators.notNull(childSupplier, "childSupplier");

    // assure sequential creation or lookup
    synchronized (this) {
      InternalFramePane child = children.get(name);
      if (child == null) {
        // create child from given supplier
        InternalFramePane newChild = childSupplier.get();
        // A supplier returning null leaves nothing stored or shown.
        if (newChild != null) {
          // add new child to map
          final String childName = name;
          children.put(childName, newChild);

          // create a JInternalFrame, set newChild as its content pane and activate it
          JInternalFrame frame = new JInternalFrame("", true, true, true, false);
          newChild.setOwner(frame);
          frame.setContentPane(newChild);
          Image iconImage = newChild.getIcon();
          if (iconImage == null) {
            // With no pane icon, any of the main frame's icon images is used, or none if it has
            // none.
            iconImage = getContainer().getIconImages().stream().findAny().orElse(null);
          }
          frame.setFrameIcon(iconImage != null ? new ImageIcon(iconImage) : null);
          frame.setTitle(newChild.getTitle());
          frame.pack();
          if (newChild.getDefaultButton() != null) {
            frame.getRootPane().setDefaultButton(newChild.getDefaultButton());
          }
          // Disposing on close fires internalFrameClosed, which removes the map entry so the next
          // openChild with this name builds a fresh child.
          frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
          frame.addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent event) {
              super.internalFrameClosed(event);
              children.remove(childName);
            }
          });

          // place JInternalFrame and activate
          getDesktop().add(frame, JDesktopPane.DEFAULT_LAYER);
          activateChild(frame);
        }
      } else {
        // activate existing child
        JInternalFrame frame = child.getOwner();
        if (frame == null) {
          // A stored child must still have its frame as owner; one without it cannot be
          // reactivated.
          throw new IllegalStateException("internal owner is null");
        }
        activateChild(frame);
      }
    }
  }

  @Override
  public InternalFramePane getSelectedChild() {
    JInternalFrame selectedFrame = desktop.getSelectedFrame();
    if (selectedFrame == null) {
      return null;
    }
    // Maps the selected frame back to its pane by comparing owners.
    return children.values().stream()
        .filter(Objects::nonNull)
        .filter(child -> selectedFrame.equals(child.getOwner()))
        .findAny()
        .orElse(null);
  }

  @Override
  public StatusBar getStatusBar() {
    return statusBar;
  }

  protected void activateChild(JInternalFrame frame) {
    Validators.notNull(frame, "frame");
    // Each step's veto is ignored so the remaining steps still run; the frame ends maximized as
    // well as selected and in front.
    if (frame.isIcon()) {
      try {
        frame.setIcon(false);
      } catch (PropertyVetoException ignored) {
      }
    }
    frame.setVisible(true);
    try {
      frame.setSelected(true);
    } catch (PropertyVetoException ignored) {
    }
    frame.toFront();
    try {
      frame.setMaximum(true);
    } catch (PropertyVetoException ignored) {
    }
  }
}
