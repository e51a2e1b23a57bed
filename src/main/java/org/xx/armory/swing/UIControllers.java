package org.xx.armory.swing;

import org.xx.armory.swing.builders.StandardUIModelController;
import org.xx.armory.swing.components.DialogPane;
import org.xx.armory.swing.components.InternalFramePane;
import org.xx.armory.swing.controllers.DialogUIModelController;
import org.xx.armory.swing.controllers.InternalFrameUIModelController;

/**
 * The shared controllers, and the factory of the panes' controllers.
 */
public final class UIControllers {

    /**
     * The library's standard actions, messages and images ({@code org/xx/armory/swing/standard.rc}).
     */
    public static final StandardUIController STANDARD = new StandardUIModelController("org.xx.armory.swing.standard");

    /**
     * The application's own model ({@code global.rc} at the class-path root), which the program
     * ships.
     */
    public static final StandardUIController GLOBAL = new StandardUIModelController("global");

    /**
     * Only static members, so there is never an instance.
     */
    private UIControllers() {
    }

    /**
     * Creates the controller of a dialog pane.
     *
     * @param dialogPane the pane.
     * @return the controller.
     */
    public static UIController createDialogUIController(final DialogPane dialogPane) {
        // Each call makes a new controller, so two calls for one pane give two separate
        // controllers.
        return new DialogUIModelController(dialogPane);
    }

    /**
     * Creates the controller of an internal frame's pane.
     *
     * @param internalFramePane the pane.
     * @return the controller.
     */
    public static UIController createInternalFrameUIController(final InternalFramePane internalFramePane) {
        // Like the dialog's factory, every call returns a fresh controller typed only as
        // UIController.
        return new InternalFrameUIModelController(internalFramePane);
    }
}
