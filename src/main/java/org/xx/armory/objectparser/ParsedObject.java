package org.xx.armory.objectparser;

/**
 * An object built from a parsed document, which remembers where it was parsed.
 */
public abstract class ParsedObject {

    private final LineInfo lineInfo;

    /**
     * Creates a parsed object.
     *
     * @param lineInfo where the object was parsed, may be null.
     */
    protected ParsedObject(final LineInfo lineInfo) {
        // Not checked; a builder whose setLineInfo was never called passes null.
        this.lineInfo = lineInfo;
    }

    /**
     * Gets where the object was parsed.
     *
     * @return the place, may be null.
     */
    public final LineInfo getLineInfo() {
        return lineInfo;
    }
}
