package org.xx.armory.objectparser;

/**
 * Builds a {@link NameObjectPair}.
 */
public final class NameObjectPairBuilder extends ParsedObjectBuilder<NameObjectPair> {

    private String name;
    private String object;

    /**
     * Sets the name.
     *
     * @param name the name.
     * @return this builder.
     */
    public NameObjectPairBuilder setName(final String name) {
        // Returns this builder's own type, so chain it before setLineInfo, which returns the base
        // type.
        this.name = name;
        return this;
    }

    /**
     * Sets the value.
     *
     * @param object the value.
     * @return this builder.
     */
    public NameObjectPairBuilder setObject(final String object) {
        this.object = object;
        return this;
    }

    @Override
    public NameObjectPair build() {
        // Each call builds a new pair from the current fields, so the builder can be reused; unset
        // fields give nulls.
        return new NameObjectPair(getLineInfo(), name, object);
    }
}
