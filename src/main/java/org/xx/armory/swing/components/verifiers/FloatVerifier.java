package org.xx.armory.swing.components.verifiers;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.UIUtils;

/**
 * {@link Double} input verifier.
 *
 */
public class FloatVerifier implements TextVerifier {
    private final boolean required;
    private final Double minValue;
    private final Double maxValue;
    /**
     * Tolerance applied to both bounds, so values less than epsilon outside the range still pass.
     */
    private final double epsilon;

    public FloatVerifier(boolean required, Double minValue, Double maxValue, double epsilon) {
        this.required = required;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.epsilon = Validators.greaterThan(epsilon, "epsilon", 0D); // $NON-NLS-1$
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
        Double valueObj;
        if(value instanceof Number) {
            valueObj = ((Number)value).doubleValue();
        } else if(value instanceof String) {
            valueObj = UIUtils.toDoubleObject((String)value);
        } else {
            valueObj = null;
        }

        if(required && (valueObj == null)) {
            return VerifiedStatus.REQUIRED_ERROR;
        }

        // With minValue 1.0 and epsilon 0.001, a value of 0.9995 passes because 1.0005 is not
        // below 1.0, while 0.998 gives 0.999 and fails as too small; the max check mirrors this by
        // subtracting epsilon.
        if(valueObj != null) {
            // check min value
            if((minValue != null) && (valueObj + epsilon < minValue)) {
                return VerifiedStatus.TOO_SMALL_ERROR;
            }

            // check max value
            if((maxValue != null) && (valueObj - epsilon > maxValue)) {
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
        // Epsilon is left out of this text.
        return "float-verify" + // $NON-NLS-1$
               "{required=" + required + // $NON-NLS-1$
               ",min-value=" + minValue + // $NON-NLS-1$
               ",max-value=" + maxValue + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
