package org.xx.armory.swing.components.formatters;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.NavigationFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.components.PrefixSuffixNavigationFilter;

/**
 * All purpose text formatter.
 *
 * @see CurrencyFormatter
 * @see NumberFormatter
 * @see FloatFormatter
 * @see DateFormatter
 */
public abstract class AbstractTextFormatter extends DefaultFormatter {
    private final Logger logger;
    private final String prefix;
    private final String suffix;

    /**
     * Creates a text formatter with the specified prefix and suffix.
     */
    protected AbstractTextFormatter(String prefix, String suffix) {
        logger = LoggerFactory.getLogger(AbstractTextFormatter.class);
        this.prefix = Validators.notNull(prefix, "prefix"); //$NON-NLS-1$
        this.suffix = Validators.notNull(suffix, "suffix"); //$NON-NLS-1$
    }

    /**
     * Gets the string prefix.
     */
    public final String getPrefix() {
        return prefix;
    }

    /**
     * Gets the string suffix.
     */
    public final String getSuffix() {
        return suffix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object stringToValue(String text) throws ParseException {
        // strip prefix
        if(text.startsWith(getPrefix())) {
            // Only a leading prefix is stripped, so text typed without the prefix is passed
            // through unchanged rather than rejected.
            text = text.substring(getPrefix().length());
        }

        // strip suffix
        if(text.endsWith(getSuffix())) {
            // The suffix is stripped after the prefix; e.g. prefix "$", suffix " USD", text "$12
            // USD" becomes "12".
            text = text.substring(0, text.length() - getSuffix().length());
        }

        // Subclasses receive the bare text; their result is returned unchanged.
        Object value = stringToValue2(text);
        logger.trace("text[{}] to value[{}]", text, value);
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String valueToString(Object value) {
        // The prefix and suffix are added only when missing, so a subclass may return text that
        // already carries them without getting them twice.
        String text = valueToString2(value);

        // add prefix
        if(!text.startsWith(getPrefix())) {
            text = getPrefix() + text;
        }

        // add suffix
        if(!text.endsWith(getSuffix())) {
            text = text + getSuffix();
        }

        logger.trace("value[{}] to text[{}]", value, text);
        return text;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected NavigationFilter getNavigationFilter() {
        // The filter gets the prefix and suffix lengths, so it must be rebuilt if either changes;
        // both are final, so they never change for one instance.
        return new PrefixSuffixNavigationFilter(getFormattedTextField(), getPrefix().length(), getSuffix().length());
    }

    /**
     * Converts the value to text without prefix and suffix.
     */
    protected abstract String valueToString2(Object value);

    /**
     * Converts the text with prefix and suffix stripped to value.
     */
    protected abstract Object stringToValue2(String text) throws ParseException;
}
