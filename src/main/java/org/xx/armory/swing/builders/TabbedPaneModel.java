/*
 * Component model for a tabbed pane: an ordered list of TabModel entries, copied at construction
 * and exposed read-only.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;

public class TabbedPaneModel extends AbstractComponentModel implements ComponentModel {

    private final List<TabModel> tabs;

    public TabbedPaneModel(final LineInfo lineInfo, final String name, final boolean visible,
                           final Collection<TabModel> tabs) {
        super(lineInfo, name, visible);

        // Copies the input so later changes to the caller's collection do not reach this model;
        // null gives an empty list.
        this.tabs = tabs != null ? new ArrayList<>(tabs) : Collections.emptyList();
    }

    public final List<TabModel> getTabs() {
        return Collections.unmodifiableList(tabs);
    }
}
