package org.xx.armory.swing;

import java.awt.Window;

import org.xx.armory.swing.components.PopupDialog;

/**
 * Shows the standard popups modally.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a warning.
     *
     * @param owner   the owner window, null for the main frame.
     * @param message the message.
     */
    public static void warn(final Window owner, final String message) {
        // The result of showModel is dropped; a warning and a failure differ only in the popup's
        // kind.
        ComponentUtils.showModel(owner, new PopupDialog(PopupDialog.WARN, message));
    }

    /**
     * Shows a failure.
     *
     * @param owner   the owner window, null for the main frame.
     * @param message the message.
     */
    public static void fail(final Window owner, final String message) {
        ComponentUtils.showModel(owner, new PopupDialog(PopupDialog.FAIL, message));
    }
}
