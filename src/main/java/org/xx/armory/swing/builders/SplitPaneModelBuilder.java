/*
 * Collects the axis, divider position and children for a SplitPaneModel, then builds it. Only the
 * first two added children are used.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

public class SplitPaneModelBuilder extends ComponentModelBuilder<SplitPaneModel>
        implements ContainerModelBuilder {

    private int axis;
    private int dividerLocation;
    /**
     * Extra children beyond the second are kept here but ignored by build.
     */
    private List<ComponentModel> children = new ArrayList<>(2);

    @SuppressWarnings("WeakerAccess")
    public SplitPaneModelBuilder() {
    }

    public SplitPaneModelBuilder setAxis(final int axis) {
        this.axis = axis;

        return this;
    }

    public SplitPaneModelBuilder setDividerLocation(final int dividerLocation) {
        this.dividerLocation = dividerLocation;

        return this;
    }

    @Override
    public SplitPaneModelBuilder addChild(final ComponentModel child) {
        children.add(child);

        return this;
    }

    @Override
    public SplitPaneModel build() {
        // A missing child becomes null and goes to SplitPaneModel's notNull checks. An unset
        // dividerLocation stays 0, which equals DIVIDER_FIRST.
        final ComponentModel first = children.size() > 0 ? children.get(0) : null;
        final ComponentModel last = children.size() > 1 ? children.get(1) : null;

        return new SplitPaneModel(getLineInfo(), getName(), isVisible(), axis, dividerLocation, first, last);
    }
}
