/*
 * Immutable placeholder model holding a class name and a scrollable flag; the constructor stores
 * the class name unchecked, and the builder trims it to empty beforehand.
 */
package org.xx.armory.swing.builders;

import org.xx.armory.objectparser.LineInfo;

public class PlaceholderModel extends AbstractComponentModel implements ComponentModel {
    private final String className;
    private final boolean scrollable;

    protected PlaceholderModel(LineInfo lineInfo, String name, boolean visible, String className, boolean scrollable) {
        super(lineInfo, name, visible);
        this.className = className;
        this.scrollable = scrollable;
    }

    public final String getClassName() {
        return className;
    }

    public final boolean isScrollable() {
        return scrollable;
    }
}
