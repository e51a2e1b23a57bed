package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class MenuBarModel extends ParsedObject {
    private List<MenuModel> children;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param children
     *         the children.
     */
    public MenuBarModel(LineInfo lineInfo, Collection<MenuModel> children) {
        super(lineInfo);
        // The children are copied, so later changes to the caller's collection do not affect this
        // model; null gives an empty list.
        this.children = (children != null) ? new ArrayList<>(children) : Collections.emptyList();
    }

    /**
     * Returns the children.
     *
     * @return the children.
     */
    public final List<MenuModel> getChildren() {
        // Callers get a read-only view and cannot change the stored list.
        return Collections.unmodifiableList(children);
    }
}
