/*
 * Checks the value of a formatted field against an optional required flag and optional BigDecimal
 * bounds, returning the first failing status in the order required, too small, too large. Values
 * of other kinds are first turned into a BigDecimal, and components that are not formatted fields
 * count as empty.
 */
package org.xx.armory.swing.components.verifiers;

import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.xx.armory.swing.UIUtils;

/**
 * {@link BigDecimal} input verifier.
 *
 */
public class CurrencyVerifier implements TextVerifier {
    private final boolean required;
    private final BigDecimal minValue;
    private final BigDecimal maxValue;

    /**
     * A null bound means no limit on that side, and both bounds are inclusive.
     */
    public CurrencyVerifier(boolean required, BigDecimal minValue, BigDecimal maxValue) {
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
        BigDecimal valueObj;
        if(value instanceof BigDecimal) {
            valueObj = (BigDecimal)value;
        } else if(value instanceof Number) {
            // The number's string form keeps its decimal digits, so 0.1 stays 0.1 at a bound.
            valueObj = new BigDecimal(value.toString());
        } else if(value instanceof String) {
            valueObj = UIUtils.toBigDecimalObject((String)value);
        } else {
            valueObj = null;
        }

        // An optional empty value passes, since the range checks below run only when there is a
        // value.
        if(required && (valueObj == null)) {
            return VerifiedStatus.REQUIRED_ERROR;
        }

        // compareTo ignores scale, so with maxValue 100 a value of 100.00 equals the bound and
        // passes.
        if(valueObj != null) {
            // check min value
            if((minValue != null) && (valueObj.compareTo(minValue) < 0)) {
                return VerifiedStatus.TOO_SMALL_ERROR;
            }

            // check max value
            if((maxValue != null) && (valueObj.compareTo(maxValue) > 0)) {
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
        // Yields, for example, currency-verifier{required=true,min-value=0,max-value=null}, where
        // an unset bound prints as null.
        return "currency-verifier" + // $NON-NLS-1$
               "{required=" + required + // $NON-NLS-1$
               ",min-value=" + minValue + // $NON-NLS-1$
               ",max-value=" + maxValue + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
