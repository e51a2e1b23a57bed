package org.xx.armory.swing;

import java.util.function.Supplier;

import javax.swing.JInternalFrame;

import org.xx.armory.swing.components.InternalFramePane;
import org.xx.armory.swing.components.StatusBar;

/**
 * A {@link FrameUIController} of a frame with a desktop of child windows and a status bar.
 */
public interface MDIFrameUIController extends FrameUIController {

    /**
     * Adds a child window to the desktop and activates it.
     *
     * @param child the child window.
     */
    void addChild(JInternalFrame child);

    /**
     * Opens the child of a name, made by the supplier the first time, or activates it again.
     *
     * @param name          the child's name.
     * @param childSupplier makes the child.
     */
    void openChild(String name, Supplier<InternalFramePane> childSupplier);

    /**
     * Gets the selected child opened by {@link #openChild(String, Supplier)}.
     *
     * @return the child, or null.
     */
    InternalFramePane getSelectedChild();

    /**
     * Gets the status bar.
     *
     * @return the status bar.
     */
    StatusBar getStatusBar();
}
