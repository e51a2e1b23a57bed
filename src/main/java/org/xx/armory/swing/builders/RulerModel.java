/*
 * Ruler model storing an integer axis and a border type. The border goes through
 * Validators.notNull, and the builder substitutes BorderType.NONE when no type was set, so a model
 * built that way always has a border.
 */
package org.xx.armory.swing.builders;

import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.swing.components.BorderType;

public class RulerModel extends AbstractComponentModel implements ComponentModel {
    private int axis;
    private BorderType border;

    protected RulerModel(LineInfo lineInfo, String name, boolean visible, int axis, BorderType border) {
        super(lineInfo, name, visible);
        this.axis = axis;
        this.border = Validators.notNull(border, "border");
    }

    public final int getAxis() {
        return axis;
    }

    public final BorderType getBorder() {
        return border;
    }
}
