package org.xx.armory.commons;

/**
 * Something that is initialised before use and closed after.
 */
public interface LifeCycle {

    /**
     * Initialises this object.
     *
     * @throws Exception if it cannot be initialised.
     */
    void initialize() throws Exception;

    /**
     * Closes this object.
     *
     * @throws Exception if it cannot be closed.
     */
    void close() throws Exception;
}
