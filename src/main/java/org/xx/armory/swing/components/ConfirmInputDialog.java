/*
 * Dialog that accepts OK only after the user retypes an expected value. The prompt message is
 * formatted with that value and wrapped in HTML as wide as the input field's preferred width, so
 * the label wraps instead of widening the dialog. done checks the input on OK. On a mismatch it
 * warns, clears the field and refocuses it, leaving the dialog open.
 */
package org.xx.armory.swing.components;

import javax.swing.JTextField;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.DialogUtils;
import org.xx.armory.swing.builders.UIModelClass;

@SuppressWarnings("WeakerAccess")
@UIModelClass
public class ConfirmInputDialog extends DialogPane {

    private static final int DEFAULT_VALUE_COLUMNS = 20;

    private final String expectedValue;

    public ConfirmInputDialog(String expectedValue) {

        // Blank values are passed to Validators.notBlank. Trimming here and on the input means
        // surrounding spaces never cause a mismatch.
        expectedValue = Validators.notBlank(expectedValue, "expectedValue").trim();

        JTextField valuePane = controller().get(JTextField.class, "value");
        valuePane.setColumns(getValueColumns());
        // The preferred width follows the column count and the field's font, so overriding
        // getValueColumns also changes the prompt's wrap width.
        int preferredWidth = valuePane.getPreferredSize().width;

        String message = controller().formatMessage("prompt", expectedValue);
        controller().setText("prompt", "<html><body style=\"margin:0;padding:0;" +
                "width:" + preferredWidth + "px;" +
                "\" >" + message + "</body></html>");

        this.expectedValue = expectedValue;
    }

    protected int getValueColumns() {
        return DEFAULT_VALUE_COLUMNS;
    }

    @Override
    public void done(int result) {
        if (result == DialogPane.OK) {
            String value = controller().getText("value").trim();
            // The comparison is exact and case-sensitive: "Delete" does not match "delete".
            if (value.equals(this.expectedValue)) {
                super.done(result);
            } else {
                DialogUtils.warn(getOwner(), controller().getMessage("value-warn"));
                controller().setText("value", null);
                controller().get(JTextField.class, "value").requestFocusInWindow();
            }
        } else {
            // Cancel and every other result skip the check and close straight away.
            super.done(result);
        }
    }

}
