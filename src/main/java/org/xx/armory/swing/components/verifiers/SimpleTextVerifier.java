package org.xx.armory.swing.components.verifiers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;

/**
 * Simple text verifier with max length checking, required checking and regex checking.
 *
 */
public class SimpleTextVerifier implements TextVerifier {
    private final Logger logger;
    private final boolean required;
    private final int maxLength;
    private final Pattern pattern;

    /**
     * Creates a verifier without max length and regex checking.
     *
     * @param required if required.
     */
    public SimpleTextVerifier(boolean required) {
        // A max length of -1 and an empty pattern turn off both of those checks.
        this(required, -1, ""); // $NON-NLS-1$
    }

    /**
     * Creates a verifier with max length and regex checking.
     *
     * @param required  if required.
     * @param maxLength the max length to accept, {@code -1} means no limit.
     * @param pattern   the regex pattern to check, empty means no checking.
     */
    public SimpleTextVerifier(boolean required, int maxLength, String pattern) {
        logger = LoggerFactory.getLogger(SimpleTextVerifier.class);
        this.required = required;
        // Values below -1 are rejected; 0 allows only empty text.
        this.maxLength = Validators.greaterThanOrEqual(maxLength, "maxLength", -1); // $NON-NLS-1$
        // A pattern made only of whitespace counts as no pattern.
        pattern = StringUtils.trimToEmpty(pattern);
        if(!pattern.isEmpty()) {
            // The pattern is anchored and grouped, so find() must match the whole text, and an
            // alternation such as "a|b" stays inside the anchors.
            pattern = "^(" + pattern + ")$"; // $NON-NLS-1$ // $NON-NLS-2$
            // COMMENTS mode ignores unescaped whitespace and text after # in the pattern, so a
            // literal space must be escaped.
            this.pattern = Pattern.compile(pattern,
                                           Pattern.COMMENTS | Pattern.UNICODE_CASE | Pattern.UNICODE_CHARACTER_CLASS);
        } else {
            this.pattern = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VerifiedStatus verify(JComponent input) {
        String textVal;
        if(input instanceof JFormattedTextField) {
            Object value = ((JFormattedTextField)input).getValue();
            // Formatted fields are checked on their committed value, not on the text currently
            // typed.
            textVal = (value != null) ? value.toString() : ""; // $NON-NLS-1$
        } else if(input instanceof JTextComponent) {
            textVal = ((JTextComponent)input).getText();
        } else if(input instanceof JComboBox) {
            Object value = ((JComboBox)input).getSelectedItem();
            textVal = (value != null) ? value.toString() : ""; // $NON-NLS-1$
        } else {
            textVal = ""; // $NON-NLS-1$
        }

        // An empty string is checked for required only, so an optional empty field passes.
        if(textVal.isEmpty()) {
            return required ? VerifiedStatus.REQUIRED_ERROR : VerifiedStatus.OK;
        }

        // Too long text is reported as a format error; there is no separate status for length.
        if((maxLength >= 0) && (textVal.length() > maxLength)) {
            return VerifiedStatus.FORMAT_ERROR;
        }

        if(pattern != null) {
            Matcher m = pattern.matcher(textVal);
            if(!m.find()) {
                return VerifiedStatus.FORMAT_ERROR;
            }
        }

        return VerifiedStatus.OK;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "text-verify" + // $NON-NLS-1$
               "{required=" + required + // $NON-NLS-1$
               ",max-length=" + maxLength + // $NON-NLS-1$
               ",pattern=" + pattern + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
