package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;

public class SeparatorModel extends AbstractComponentModel implements ComponentModel {
    private final boolean spring;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param spring
     *         the spring.
     */
    protected SeparatorModel(LineInfo lineInfo, boolean spring) {
        // Separators always have an empty name and are always visible.
        super(lineInfo, "", true);
        this.spring = spring;
    }

    /**
     * Returns the spring.
     *
     * @return the spring.
     */
    public final boolean isSpring() {
        return spring;
    }
}
