/*
 * Dialog reporting a Throwable. It shows a generic message, the throwable's own message as detail,
 * and on request its full stack trace, which can be copied to the system clipboard. The
 * constructor makes the detail and more areas read-only, hides the trace area, and sizes the
 * detail area so the HTML message can take its width. show-more fills and reveals the trace,
 * enables copy-more and repacks. The constructor calls the overridable size and text getters, so
 * overrides run before subclass fields are set.
 */
package org.xx.armory.swing.components;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;

import javax.swing.JTextArea;

import org.xx.armory.swing.UIControllers;
import org.xx.armory.swing.builders.UIModelClass;

@UIModelClass
public class ErrorDialog<T extends Throwable> extends DialogPane {

    private final T throwable;

    public ErrorDialog(T throwable) {
        this.throwable = throwable;

        controller().readOnly("detail", true);
        controller().readOnly("more", true);
        controller().hide("more");

        JTextArea detailPane = controller().get(JTextArea.class, "detail");
        detailPane.setColumns(getDetailColumns());
        detailPane.setRows(getDetailRows());
        int preferredWidth = detailPane.getPreferredSize().width;

        // Message

        controller().setText("message", "<html><body style=\"margin:0;padding:0;" +
                "width:" + preferredWidth + "px;" +
                "\" >" + getMessage() + "</body></html>");

        // Detail

        String detail = getDetail();
        // The detail area is hidden when the throwable or its message is null, since getDetail
        // then returns "".
        if (detail.isEmpty()) {
            controller().hide("detail");
        } else {
            controller().setText("detail", getDetail());
        }

        // Throwable

        controller().disable("copy-more");
        // copy-more starts disabled so nothing can be copied before the trace has been filled in.
        controller().connect("show-more", this::showMore);
        controller().connect("copy-more", this::copyMore);
    }

    /**
     * @see #getDetailRows()
     */
    protected int getDetailColumns() {
        return 40;
    }

    /**
     * @see #getDetailColumns()
     */
    protected int getDetailRows() {
        return 4;
    }

    /**
     * @see #getMoreRows()
     */
    protected int getMoreColumns() {
        return 40;
    }

    /**
     * @see #getMoreColumns()
     */
    protected int getMoreRows() {
        return 8;
    }

    protected T getThrowable() {
        return this.throwable;
    }

    protected String getMessage() {
        if (this.throwable != null) {
            // A null throwable gets fixed text. Otherwise the text comes from the standard
            // controller's "generic-error" message.
            return UIControllers.STANDARD.getMessage("generic-error");
        } else {
            return "Throwable is null";
        }
    }

    protected String getMore() {
        if (this.throwable != null) {
            try (StringWriter bufferWriter = new StringWriter()) {
                // The trace is printed into a StringWriter, which captures the same text
                // printStackTrace would write, including causes.
                this.throwable.printStackTrace(new PrintWriter(bufferWriter, true));
                bufferWriter.flush();
                return bufferWriter.toString();
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        } else {
            return "";
        }
    }

    protected String getDetail() {
        if (this.throwable != null) {
            String message = this.throwable.getMessage();
            return message != null ? message : "";
        } else {
            return "";
        }
    }

    private void showMore(ActionEvent actionEvent) {
        // show-more is disabled after one use, so the trace is built and shown only once.
        controller().disable("show-more");

        JTextArea morePane = controller().get(JTextArea.class, "more");
        // Rows and columns are set before the text so that pack sizes the area from them.
        morePane.setColumns(getMoreColumns());
        morePane.setRows(getMoreRows());

        controller().setText("more", getMore());
        controller().show("more");
        controller().enable("copy-more");

        // Repacking grows the dialog to fit the revealed area and raises its minimum size to
        // match.
        pack();
    }

    private void copyMore(ActionEvent actionEvent) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Copies the area's current text. The null owner means no notice is given when the
        // clipboard content is replaced.
        clipboard.setContents(new StringSelection(controller().getText("more")), null);
    }

}
