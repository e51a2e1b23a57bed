/*
 * Checks a formatted field's whole-number value for presence and against optional inclusive Long
 * bounds, reporting required first, then too small, then too large. Any Number is reduced with
 * longValue and a String is converted through UIUtils.toLongObject.
 */
package org.xx.armory.swing.components.verifiers;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.xx.armory.swing.UIUtils;

/**
 * {@link Long} input verifier.
 *
 */
public class NumberVerifier implements TextVerifier {
    private final boolean required;
    private final Long minValue;
    private final Long maxValue;

    /**
     * Either bound may be null to leave that side open.
     */
    public NumberVerifier(boolean required, Long minValue, Long maxValue) {
        this.required = required;
        this.minValue = minValue;
        this.maxValue = maxValue;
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
        Long valueObj;
        if(value instanceof Number) {
            // longValue drops any fraction, so 2.9 is checked as 2, and with minValue 1 a value of
            // 0.5 becomes 0 and is too small.
            valueObj = ((Number)value).longValue();
        } else if(value instanceof String) {
            valueObj = UIUtils.toLongObject((String)value);
        } else {
            valueObj = null;
        }

        // An empty optional value skips the range checks and passes.
        if(required && (valueObj == null)) {
            return VerifiedStatus.REQUIRED_ERROR;
        }

        if(valueObj != null) {
            // check min value
            if((minValue != null) && (valueObj < minValue)) {
                return VerifiedStatus.TOO_SMALL_ERROR;
            }

            // check max value
            if((maxValue != null) && (valueObj > maxValue)) {
                return VerifiedStatus.TOO_LARGE_ERROR;
            }
        }

        return VerifiedStatus.OK;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Prints, for example, number-verify{required=false,min-value=1,max-value=10}.
        return "number-verify" + // $NON-NLS-1$
               "{required=" + required + // $NON-NLS-1$
               ",min-value=" + minValue + // $NON-NLS-1$
               ",max-value=" + maxValue + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
