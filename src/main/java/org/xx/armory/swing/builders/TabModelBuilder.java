/*
 * Gathers a title, a description and a single child for a TabModel. The values are checked only
 * when build passes them to the TabModel constructor.
 */
package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class TabModelBuilder extends ParsedObjectBuilder<TabModel>
        implements ContainerModelBuilder {

    private String title;
    private String description;
    private ComponentModel child;

    @SuppressWarnings("WeakerAccess")
    public TabModelBuilder() {
    }

    public TabModelBuilder setTitle(final String title) {
        this.title = title;

        return this;
    }

    public TabModelBuilder setDescription(final String description) {
        this.description = description;

        return this;
    }

    @Override
    public TabModelBuilder addChild(final ComponentModel child) {
        // A tab holds exactly one child; a second addChild call throws IllegalStateException and
        // keeps the first.
        if (this.child != null) {
            throw new IllegalStateException("child of tab is not null: " + this.child);
        }

        this.child = child;

        return this;
    }

    @Override
    public TabModel build() {
        // A missing title or child surfaces here as a failure from TabModel's validators, not in
        // the setters.
        return new TabModel(getLineInfo(), title, description, child);
    }
}
