/*
 * Verifies a date field only for presence. A Date value is used as is, a String is converted
 * through UIUtils.toDateObject, and anything else, including a component that is not a formatted
 * field, counts as empty.
 */
package org.xx.armory.swing.components.verifiers;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.xx.armory.swing.UIUtils;

/**
 * {@link java.util.Date} input verifier.
 *
 */
public class DateVerifier implements TextVerifier {
    private final boolean required;

    public DateVerifier(boolean required) {
        this.required = required;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VerifiedStatus verify(JComponent input) {
        Object value;
        if(input instanceof JFormattedTextField) {
            value = ((JFormattedTextField)input).getValue();
        } else {
            value = null;
        }
        Date valueObj;
        if(value instanceof Date) {
            valueObj = (Date)value;
        } else if(value instanceof String) {
            valueObj = UIUtils.toDateObject((String)value);
        } else {
            valueObj = null;
        }

        // check empty
        if(required && (valueObj == null)) {
            return VerifiedStatus.REQUIRED_ERROR;
        }

        // No range is checked, so any non-null date yields OK, and so does an empty value when the
        // field is not required.
        return VerifiedStatus.OK;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Used in adapter descriptions, for example date-verify{required=false}.
        return "date-verify" + // $NON-NLS-1$
               "{required=" + required + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
