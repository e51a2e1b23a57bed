package org.xx.armory.commons;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a map by chained calls.
 */
public final class MapBuilder {

    /**
     * A later put of the same key replaces the earlier value; null keys and values are kept.
     */
    private final Map<String, Object> entries = new HashMap<>();

    /**
     * Puts an entry.
     *
     * @param key   the key.
     * @param value the value.
     * @return this builder.
     */
    public MapBuilder put(final String key, final Object value) {
        entries.put(key, value);
        return this;
    }

    /**
     * Builds a new hash map of the entries put so far.
     *
     * @return the new map.
     */
    public HashMap<String, Object> buildHashMap() {
        // A copy, so the builder can go on putting without changing maps it has already built.
        return new HashMap<>(entries);
    }
}
