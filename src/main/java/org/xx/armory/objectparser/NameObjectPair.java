package org.xx.armory.objectparser;

/**
 * A parsed name with its value.
 */
public final class NameObjectPair extends ParsedObject {

    private final String name;
    private final String object;

    /**
     * Creates a pair.
     *
     * @param lineInfo where the pair was parsed.
     * @param name     the name.
     * @param object   the value.
     */
    public NameObjectPair(final LineInfo lineInfo, final String name, final String object) {
        // Nothing is checked: the builder passes null for any part it was never given.
        super(lineInfo);
        this.name = name;
        this.object = object;
    }

    /**
     * Gets the name.
     *
     * @return the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value.
     *
     * @return the value.
     */
    public String getObject() {
        return object;
    }
}
