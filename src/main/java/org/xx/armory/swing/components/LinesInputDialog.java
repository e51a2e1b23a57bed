/*
 * A dialog that asks for multi-line text. The constructor fills the text area with defaultValue,
 * sizes it by getValueColumns and getValueRows, and fixes the HTML prompt's width to the area's
 * preferred width. getTextResult returns the text only when the result is OK and null otherwise.
 */
package org.xx.armory.swing.components;

import javax.swing.JTextArea;

import org.xx.armory.swing.builders.UIModelClass;

/**
 * <p>A dialog to let user input text value.</p>
 *
 */
@UIModelClass
public class LinesInputDialog extends DialogPane {

    private static final int DEFAULT_VALUE_COLUMNS = 32;

    private static final int DEFAULT_VALUE_ROWS = 8;

    public LinesInputDialog(String prompt, String defaultValue) {
        // Set prompt and default value.
        JTextArea valuePane = controller().get(JTextArea.class, "textValue");
        valuePane.setText(defaultValue);
        valuePane.setColumns(getValueColumns());
        valuePane.setRows(getValueRows());
        int preferredWidth = valuePane.getPreferredSize().width;
        controller()
            .setText("prompt", "<html><body style=\"margin:0;padding:0;width:" + preferredWidth + "px;\" >" + prompt + "</body></html>");
    }

    /**
     * Both sizing hooks are read once in the constructor, before the prompt width is measured.
     */
    protected int getValueColumns() {
        return DEFAULT_VALUE_COLUMNS;
    }

    protected int getValueRows() {
        return DEFAULT_VALUE_ROWS;
    }

    public String getTextResult() {
        return getResult() == OK ? controller().getText("textValue") : null;
    }

}
