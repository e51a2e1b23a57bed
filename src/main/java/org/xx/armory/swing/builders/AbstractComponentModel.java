package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

/**
 * The abstract base class of the component models: a name and a visibility.
 */
public abstract class AbstractComponentModel extends ParsedObject implements ComponentModel {
    private final String name;
    private final boolean visible;

    /**
     * Creates a component model.
     *
     * @param lineInfo The LineInfo object.
     * @param name     An optional name, maybe empty.
     * @param visible  If true, the component is visible during start.
     */
    protected AbstractComponentModel(final LineInfo lineInfo, final String name, final boolean visible) {
        super(lineInfo);
        // A null or padded name ends up as "" or trimmed, so getName never gives null and " ok "
        // matches "ok".
        this.name = StringUtils.trimToEmpty(name);
        this.visible = visible;
    }

    /**
     * Gets the optional name of the component.
     *
     * @return The name, trimmed, maybe empty but never null.
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Checks, if the component is visible during start.
     *
     * @return true if the component is visible during start.
     */
    @Override
    public final boolean isVisible() {
        return visible;
    }
}
