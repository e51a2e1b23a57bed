/*
 * Accumulates tabs in insertion order and builds a TabbedPaneModel from them.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

public class TabbedPaneModelBuilder extends ComponentModelBuilder<TabbedPaneModel> {

    private final List<TabModel> tabs = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    public TabbedPaneModelBuilder() {
    }

    public final TabbedPaneModelBuilder addTab(final TabModel tab) {
        tabs.add(tab);

        return this;
    }

    @Override
    public TabbedPaneModel build() {
        // The model copies this list, so tabs added after build do not change the built model.
        return new TabbedPaneModel(getLineInfo(), getName(), isVisible(), tabs);
    }
}
