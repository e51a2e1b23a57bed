package org.xx.armory.commons;

/**
 * A {@link LifeCycle} that remembers whether it is initialised.
 */
public abstract class AbstractLifeCycle implements LifeCycle {

    /**
     * Volatile, so a state set on one thread is seen by assertInitialized on another.
     */
    private volatile boolean initialized;

    /**
     * Marks this object as initialised.
     *
     * @throws Exception if a subclass cannot be initialised.
     */
    @Override
    public void initialize() throws Exception {
        // A subclass that overrides this must call super.initialize(), or assertInitialized keeps
        // failing.
        initialized = true;
    }

    /**
     * Marks this object as no longer initialised.
     *
     * @throws Exception if a subclass cannot be closed.
     */
    @Override
    public void close() throws Exception {
        initialized = false;
    }

    /**
     * Checks that this object is initialised.
     *
     * @throws IllegalStateException if it is not.
     */
    protected final void assertInitialized() {
        if (!initialized) {
            // Names the runtime class, so the message shows the subclass.
            throw new IllegalStateException(getClass().getName() + " is not initialized");
        }
    }
}
