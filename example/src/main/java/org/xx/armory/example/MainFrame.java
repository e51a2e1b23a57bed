/*
 * Builds the window's controller, loads its model, adds a stretching status label, then binds each
 * named action to a handler. Dialog handlers show their dialog modally, and three of them write
 * the outcome to the label. CountRunner gives the progress dialog a five-item list, a label per
 * item and a pause per item.
 */
package org.xx.armory.example;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.xx.armory.swing.Application;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.components.AboutDialog;
import org.xx.armory.swing.components.ConfirmDialog;
import org.xx.armory.swing.components.DialogPane;
import org.xx.armory.swing.components.ErrorDialog;
import org.xx.armory.swing.components.LineInputDialog;
import org.xx.armory.swing.components.ProgressDialog;
import org.xx.armory.swing.controllers.MDIFrameUIModelController;

/**
 * The example's main window, built from MainFrame.rc; its menu actions open the library's dialogs
 * and a child window.
 */
public class MainFrame extends JFrame {

    /**
     * Builds the window and connects its actions.
     */
    public MainFrame() {
        final MDIFrameUIModelController controller = new MDIFrameUIModelController(this);
        controller.load();

        final JLabel status = new JLabel("Ready");
        controller.getStatusBar().addPane(status).setSpring(true);

        controller.connect("notes", event -> controller.openChild("notes", NotesPane::new));
        controller.connect("about", event -> ComponentUtils.showModel(this, new AboutDialog()));
        controller.connect("confirm", event -> {
            final int result = ComponentUtils.showModel(this, new ConfirmDialog("Do you want to go on?", "Nothing is changed."));
            // Any result other than DialogPane.OK counts as not confirmed.
            status.setText(result == DialogPane.OK ? "Confirmed" : "Not confirmed");
        });
        controller.connect("line-input", event -> {
            final LineInputDialog dialog = new LineInputDialog("Your name:", LineInputDialog.TEXT, "");
            ComponentUtils.showModel(this, dialog);
            // A null text result shows "No name"; otherwise a typed "x" shows "Hello x".
            status.setText(dialog.getTextResult() != null ? "Hello " + dialog.getTextResult() : "No name");
        });
        controller.connect("error", event -> ComponentUtils.showModel(this,
                new ErrorDialog<>(new IllegalStateException("Something went wrong."))));
        controller.connect("progress", event -> ComponentUtils.showModel(this, new ProgressDialog(new CountRunner())));
        controller.connect("exit", event -> Application.current().shutdown());
    }

    /**
     * Counts five steps, a fifth of a second each.
     */
    private static final class CountRunner extends ProgressDialog.ProgressRunner<Integer> {

        @Override
        public String getTitle() {
            return "Counting";
        }

        @Override
        protected List<Integer> load() {
            return List.of(1, 2, 3, 4, 5);
        }

        @Override
        protected String getCurrent(final int index, final Integer value) {
            // The label comes from the value, not the index, so item 3 reads "Step 3".
            return "Step " + value;
        }

        @Override
        protected void execute(final int index, final Integer value) throws InterruptedException {
            // Five items at 200 ms each take about one second in all; an interrupt ends the step
            // with InterruptedException.
            Thread.sleep(200);
        }
    }
}
