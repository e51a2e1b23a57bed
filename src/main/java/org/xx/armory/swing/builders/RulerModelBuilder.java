package org.xx.armory.swing.builders;

import org.xx.armory.swing.components.BorderType;

public class RulerModelBuilder extends ComponentModelBuilder<RulerModel> {
    private int axis;
    private BorderType type;

    /**
     * Constructs an instance.
     */
    public RulerModelBuilder() {
    }

    /**
     * Sets the axis.
     *
     * @param axis
     *         the axis to set.
     *
     * @return this instance.
     */
    public RulerModelBuilder setAxis(int axis) {
        this.axis = axis;
        return this;
    }

    /**
     * Sets the type of border.
     *
     * @param type
     *         the border type to set.
     *
     * @return this instance.
     */
    public RulerModelBuilder setType(BorderType type) {
        this.type = type;
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public RulerModel build() {
        BorderType type = this.type;

        // A missing type falls back to NONE so that the model's non-null border check passes.
        if (type == null) {
            type = BorderType.NONE;
        }

        return new RulerModel(getLineInfo(), getName(), isVisible(), axis, type);
    }
}
