package org.xx.armory.swing.components;

import javax.swing.JTextArea;

import org.xx.armory.swing.builders.UIModelClass;

/**
 * Confirm dialog with a main message and an optional detail.
 */
@UIModelClass
public class ConfirmDialog extends DialogPane {

    /**
     * Width in columns of the detail area; the message is wrapped to the same pixel width.
     */
    private static final int DEFAULT_DETAIL_COLUMNS = 32;
    private static final int DEFAULT_DETAIL_ROWS = 4;

    /**
     * @param message The main message.
     */
    public ConfirmDialog(String message) {
        this(message, "");
    }

    /**
     * @param message The main message.
     * @param detail  The detail. If {@code null} or empty, the detail pane
     *                is hidden and the dialog only displays the main message.
     */
    public ConfirmDialog(String message, String detail) {

        JTextArea detailPane = controller().get(JTextArea.class, "detail");
        detailPane.setColumns(getDetailColumns());
        detailPane.setRows(getDetailRows());
        // Measured after setting columns and rows so the HTML message below is given the same
        // width as the detail area.
        int preferredWidth = detailPane.getPreferredSize().width;

        // Message

        controller().setText("message", "<html><body style=\"margin:0;padding:0;" +
                "width:" + preferredWidth + "px;" +
                "\" >" + message + "</body></html>");

        // Detail

        if (detail == null || detail.isEmpty()) {
            controller().hide("detail");
        } else {
            controller().setText("detail", detail);
        }
    }

    /**
     * @see #getDetailRows()
     */
    protected int getDetailColumns() {
        return DEFAULT_DETAIL_COLUMNS;
    }

    /**
     * @see #getDetailColumns()
     */
    protected int getDetailRows() {
        return DEFAULT_DETAIL_ROWS;
    }

}
