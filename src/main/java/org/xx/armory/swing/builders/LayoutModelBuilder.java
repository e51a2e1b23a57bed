/*
 * Abstract base for layout model builders, adding a title and a border to the common component
 * attributes and leaving build to subclasses.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.swing.components.BorderType;

public abstract class LayoutModelBuilder<T extends AbstractLayoutModel> extends ComponentModelBuilder<T> {
    private String title = "";
    private BorderType border;

    protected LayoutModelBuilder() {
    }

    public final String getTitle() {
        // Trimmed on read, so a null passed to setTitle comes back as an empty string.
        return StringUtils.trimToEmpty(title);
    }

    public final LayoutModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final BorderType getBorder() {
        // Null until setBorder is called.
        return border;
    }

    public final LayoutModelBuilder setBorder(BorderType border) {
        this.border = border;
        return this;
    }
}
