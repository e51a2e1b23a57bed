/*
 * Base for dialog content panes hosted by a JDialog. The constructor wires the standard button
 * names to done with fixed result codes. done records the code and hides the owner, so code that
 * showed the dialog can read getResult once it is hidden. Some codes share values: ABORT equals OK
 * (1) and RETRY equals YES_TO_ALL (2). A result is only meaningful alongside the buttons the
 * dialog actually offers.
 */
package org.xx.armory.swing.components;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

import org.xx.armory.swing.UIController;
import org.xx.armory.swing.UIControllers;

/**
 * Dialog pane as JDialog content.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class DialogPane extends AbstractPane<JDialog> implements WindowListener {

    /**
     * Result: ok or yes.
     */
    public static final int OK = 1;

    /**
     * Result: cancel or no, or close.
     */
    public static final int CANCEL = 0;

    /**
     * Result: yes.
     */
    public static final int YES = OK;

    /**
     * Result: no.
     */
    public static final int NO = CANCEL;

    /**
     * Result: yes to all.
     */
    public static final int YES_TO_ALL = 2;

    /**
     * Result: no to all.
     */
    public static final int NO_TO_ALL = -1;

    /**
     * Result: abort.
     */
    public static final int ABORT = 1;

    /**
     * Result: retry.
     */
    public static final int RETRY = 2;

    /**
     * Result: ignore.
     */
    public static final int IGNORE = 3;

    // Defaults to true. Setting it only stores the value and fires a fixedSize change.
    private boolean fixedSize = true;

    // Starts as CANCEL, so hiding or closing the dialog without any button reports cancel.
    private int result = CANCEL;

    protected DialogPane() {
        // default buttons
        controller().connect("ok", actionEvent -> done(OK));
        // controller() is already loaded here because AbstractPane's constructor ran first.
        controller().connect("cancel", actionEvent -> done(CANCEL));
        controller().connect("yes", actionEvent -> done(YES));
        controller().connect("no", actionEvent -> done(NO));
        controller().connect("yes-to-all", actionEvent -> done(YES_TO_ALL));
        controller().connect("no-to-all", actionEvent -> done(NO_TO_ALL));
        controller().connect("abort", actionEvent -> done(ABORT));
        controller().connect("retry", actionEvent -> done(RETRY));
        controller().connect("ignore", actionEvent -> done(IGNORE));
        // The close button also reports CANCEL, the same as cancel and no.
        controller().connect("close", actionEvent -> done(CANCEL));
    }

    public final boolean isFixedSize() {
        return fixedSize;
    }

    public final void setFixedSize(boolean fixedSize) {
        boolean oldFixedSize = this.fixedSize;
        this.fixedSize = fixedSize;
        firePropertyChange("fixedSize", oldFixedSize, this.fixedSize);
    }

    public final int getResult() {
        return result;
    }

    public final void pack() {
        JDialog dialog = getOwner();
        if (dialog != null) {
            // The current preferred size becomes the minimum before packing, so the user cannot
            // shrink the dialog below its content. This does nothing without an owner.
            dialog.setMinimumSize(dialog.getPreferredSize());
            dialog.pack();
        }
    }

    /**
     * Called when dialog done.
     * <p>
     * This method calls {@link #close()} after setting {@link #result}
     * to specified value.
     * </p>
     */
    protected void done(int result) {
        // The result is stored before close so anything reacting to the hide sees the final value.
        this.result = result;
        close();
    }

    @Override
    protected final UIController createUIController() {
        // This is final, so every dialog pane gets its controller from createDialogUIController.
        return UIControllers.createDialogUIController(this);
    }

    /**
     * Close this dialog by setting the owner invisible, if there is an owner.
     */
    protected final void close() {
        // close only hides the owner. It does not dispose it, and without an owner it does
        // nothing.
        if (getOwner() != null) {
            getOwner().setVisible(false);
        }
    }

    @Override
    public void windowOpened(WindowEvent windowEvent) {
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        // Unlike close, a window-closing event disposes the window and leaves result unchanged.
        windowEvent.getWindow().dispose();
    }

    @Override
    public void windowClosed(WindowEvent windowEvent) {
    }

    @Override
    public void windowIconified(WindowEvent windowEvent) {
    }

    @Override
    public void windowDeiconified(WindowEvent windowEvent) {
    }

    @Override
    public void windowActivated(WindowEvent windowEvent) {
    }

    @Override
    public void windowDeactivated(WindowEvent windowEvent) {
    }

}
