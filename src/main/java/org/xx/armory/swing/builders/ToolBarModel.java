/*
 * Immutable tool bar description holding an ordered list of action names.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class ToolBarModel extends ParsedObject {

    private final List<String> children;

    protected ToolBarModel(final LineInfo lineInfo, final Collection<String> children) {
        super(lineInfo);

        // Copies the input; null gives an empty list.
        this.children = children != null ? new ArrayList<>(children) : Collections.emptyList();
    }

    public final List<String> getChildren() {
        // Returns the stored list itself rather than a read-only view.
        return children;
    }
}
