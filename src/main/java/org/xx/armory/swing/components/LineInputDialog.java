/*
 * A dialog that asks for one value of a chosen kind: text, password, whole number, percent,
 * currency or date. Each kind has its own named field in the dialog's model. The constructor hides
 * all six fields and shows only the one for valueType. It fills that field from defaultValue after
 * checking the value's class, then fixes the prompt's width to the field's preferred width. After
 * the dialog closes, the getter for the chosen kind returns that field's value when the result is
 * OK and null otherwise. Getters for the other kinds read fields that stayed hidden.
 */
package org.xx.armory.swing.components;

import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JTextField;

import org.xx.armory.swing.builders.UIModelClass;

/**
 * <p>A dialog to let user input a line of string value.</p>
 *
 */
@UIModelClass
public class LineInputDialog extends DialogPane {

    /**
     * Selectors passed as valueType. Any other number makes the constructor throw
     * IllegalArgumentException.
     */
    public static final int TEXT = 1;

    public static final int PASSWORD = 2;

    public static final int NUMBER = 3;

    public static final int PERCENT = 4;

    public static final int CURRENCY = 5;

    public static final int DATE = 6;

    private static final int DEFAULT_VALUE_COLUMNS = 32;

    public LineInputDialog(String prompt, int valueType, Object defaultValue) {
        // Hide all input fields.
        controller().hide("textValue");
        controller().hide("passwordValue");
        controller().hide("numberValue");
        controller().hide("percentValue");
        controller().hide("currencyValue");
        controller().hide("dateValue");

        // Set prompt and default value.
        JTextField valuePane;
        // Each branch picks its field and checks defaultValue. A null default leaves the field as
        // built, and a default of the wrong class throws IllegalArgumentException.
        switch (valueType) {
            case TEXT:
                valuePane = controller().get(JTextField.class, "textValue");
                if (defaultValue != null) {
                    controller().setText("textValue", defaultValue.toString());
                }
                break;
            case PASSWORD:
                valuePane = controller().get(JTextField.class, "passwordValue");
                if (defaultValue != null) {
                    controller().setText("passwordValue", defaultValue.toString());
                }
                break;
            case NUMBER:
                valuePane = controller().get(JTextField.class, "numberValue");
                if (defaultValue != null) {
                    if (defaultValue instanceof Number) {
                        // Any Number is cut to a long, so 3.7 is shown as 3.
                        controller().setNumber("numberValue", ((Number) defaultValue).longValue());
                    } else {
                        throw new IllegalArgumentException("defaultValue should be Number, but " + defaultValue.getClass());
                    }
                }
                break;
            case PERCENT:
                valuePane = controller().get(JTextField.class, "percentValue");
                if (defaultValue != null) {
                    if (defaultValue instanceof Number) {
                        // Any Number is widened to a double here, so an Integer 5 becomes 5.0.
                        controller().setFloat("percentValue", ((Number) defaultValue).doubleValue());
                    } else {
                        throw new IllegalArgumentException("defaultValue should be Number, but " + defaultValue.getClass());
                    }
                }
                break;
            case CURRENCY:
                valuePane = controller().get(JTextField.class, "currencyValue");
                if (defaultValue != null) {
                    if (defaultValue instanceof BigDecimal) {
                        // A BigDecimal is used as is, keeping its scale.
                        controller().setDecimal("currencyValue", (BigDecimal) defaultValue);
                    } else if (defaultValue instanceof Number) {
                        // Other numbers go through their string form, so 0.1 becomes exactly 0.1.
                        controller().setDecimal("currencyValue", new BigDecimal(defaultValue.toString()));
                    } else {
                        throw new IllegalArgumentException("defaultValue should be Number, but " + defaultValue.getClass());
                    }
                }
                break;
            case DATE:
                valuePane = controller().get(JTextField.class, "dateValue");
                if (defaultValue != null) {
                    if (defaultValue instanceof Date) {
                        controller().setDate("dateValue", (Date) defaultValue);
                    } else {
                        throw new IllegalArgumentException("defaultValue should be Date, but " + defaultValue.getClass());
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("unknown value type: " + valueType);
        }
        // Columns are set before the preferred width is read, because that width follows from the
        // column count. Subclasses change the width through getValueColumns.
        valuePane.setColumns(getValueColumns());
        valuePane.setVisible(true);
        int preferredWidth = valuePane.getPreferredSize().width;
        // Wrapping the prompt in HTML with a fixed body width makes a long prompt wrap at the
        // field's width instead of widening the dialog. Any HTML inside the prompt is rendered as
        // markup.
        controller()
            .setText("prompt", "<html><body style=\"margin:0;padding:0;width:" + preferredWidth + "px;\" >" + prompt + "</body></html>");
    }

    /**
     * Width of the value field in columns. It is read once, during construction.
     */
    protected int getValueColumns() {
        return DEFAULT_VALUE_COLUMNS;
    }

    /**
     * This returns the text only when getResult() is OK; any other result gives null.
     */
    public String getTextResult() {
        return getResult() == OK ? controller().getText("textValue") : null;
    }

    public String getPasswordResult() {
        // Like getTextResult, this gives null unless the result is OK.
        return getResult() == OK ? controller().getText("passwordValue") : null;
    }

    public Long getNumberResult() {
        return getResult() == OK ? controller().getNumber("numberValue") : null;
    }

    public Double getPercentResult() {
        return getResult() == OK ? controller().getFloat("percentValue") : null;
    }

    public BigDecimal getCurrencyResult() {
        return getResult() == OK ? controller().getDecimal("currencyValue") : null;
    }

    public Date getDateResult() {
        return getResult() == OK ? controller().getDate("dateValue") : null;
    }

}
