/*
 * Immutable description of a split pane that holds exactly two child components, an axis and one
 * of three divider positions. The constructor checks the divider position against the three
 * constants and passes both children through Validators.notNull. getChildren exposes the pair in a
 * fixed order, first then last.
 */
package org.xx.armory.swing.builders;

import java.util.Arrays;
import java.util.List;

import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;

public class SplitPaneModel extends AbstractComponentModel implements ComponentModel, ContainerModel {

    /** 分割栏固定在左侧或上方. */
    public static final int DIVIDER_FIRST = 0;

    /** 分割栏固定在中间. */
    public static final int DIVIDER_CENTER = 1;

    /** 分割栏固定在右侧或下方. */
    public static final int DIVIDER_LAST = 2;

    /**
     * Stored as given with no range check, so any int is accepted.
     */
    private final int axis;
    private final int dividerLocation;
    private final ComponentModel first;
    private final ComponentModel last;

    protected SplitPaneModel(final LineInfo lineInfo, final String name, final boolean visible,
                             final int axis, final int dividerLocation,
                             final ComponentModel first, final ComponentModel last) {

        super(lineInfo, name, visible);

        this.axis = axis;


        // Only 0, 1 or 2 pass; for example a value of 3 throws IllegalArgumentException and no
        // model is created.
        if (dividerLocation != DIVIDER_FIRST && dividerLocation != DIVIDER_CENTER
                && dividerLocation != DIVIDER_LAST) {

            throw new IllegalArgumentException("dividerLocation should be DIVIDER_FIRST, DIVIDER_CENTER or DIVIDER_LAST");
        }

        this.dividerLocation = dividerLocation;

        // SplitPaneModelBuilder passes null here when fewer than two children were added, so a
        // short builder reaches these checks with null.
        this.first = Validators.notNull(first, "first");
        this.last = Validators.notNull(last, "last");
    }

    public int getAxis() {
        return axis;
    }


    public int getDividerLocation() {
        return dividerLocation;
    }

    public ComponentModel getFirst() {
        return first;
    }

    public ComponentModel getLast() {
        return last;
    }

    @Override
    public List<ComponentModel> getChildren() {
        // Arrays.asList gives a fixed-size list: add and remove throw, and the order is always
        // first, then last.
        return Arrays.asList(first, last);
    }
}
