package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class SeparatorModelBuilder extends ParsedObjectBuilder<SeparatorModel> {
    private boolean spring;

    /**
     * Constructs an instance.
     */
    public SeparatorModelBuilder() {
        spring = false;
    }

    /**
     * Sets the spring.
     *
     * @param spring
     *         the spring to set.
     *
     * @return this instance.
     */
    public final SeparatorModelBuilder setSpring(boolean spring) {
        this.spring = spring;
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public SeparatorModel build() {
        // The spring setting defaults to false.
        return new SeparatorModel(getLineInfo(), spring);
    }
}
