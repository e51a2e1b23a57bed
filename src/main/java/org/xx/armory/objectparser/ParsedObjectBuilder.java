package org.xx.armory.objectparser;

/**
 * Collects the parts of a parsed object, then builds it.
 *
 * @param <T> the type of the object built.
 */
public abstract class ParsedObjectBuilder<T> {

    private LineInfo lineInfo;

    /**
     * Sets where the object was parsed.
     *
     * @param lineInfo the place, may be null.
     * @return this builder.
     */
    public ParsedObjectBuilder<T> setLineInfo(final LineInfo lineInfo) {
        // Returns the base type, so subclass setters can no longer be chained after this call.
        this.lineInfo = lineInfo;
        return this;
    }

    /**
     * Gets where the object was parsed.
     *
     * @return the place, null when it was never set.
     */
    public final LineInfo getLineInfo() {
        // Subclasses read the place through this getter when they build.
        return lineInfo;
    }

    /**
     * Builds the object.
     *
     * @return the object.
     */
    public abstract T build();
}
