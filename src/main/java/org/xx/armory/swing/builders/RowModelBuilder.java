package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;

import org.xx.armory.objectparser.ParsedObjectBuilder;

/**
 * Builder for a row; the cells keep the order in which they were added.
 */
public class RowModelBuilder extends ParsedObjectBuilder<RowModel> {
    private int stretch;
    private ModelAlignment alignment;
    private List<CellModel> children;

    /**
     * Constructs an instance.
     */
    public RowModelBuilder() {
        children = new ArrayList<>();
    }

    /**
     * Sets the stretch.
     *
     * @param stretch
     *         the stretch to set.
     *
     * @return this instance.
     */
    public final RowModelBuilder setStretch(int stretch) {
        this.stretch = stretch;
        return this;
    }

    /**
     * Sets the alignment.
     *
     * @param alignment
     *         the alignment to set.
     *
     * @return this instance.
     */
    public final RowModelBuilder setAlignment(ModelAlignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Adds a cell.
     *
     * @param child
     *         the cell to add.
     *
     * @return this instance.
     */
    public final RowModelBuilder addCell(CellModel child) {
        children.add(child);
        return this;
    }

    /**
     * Builds the resulting object.
     *
     * @return the built object.
     */
    @Override
    public RowModel build() {
        // Stretch defaults to 0 and alignment to null; null cells are passed on as they are.
        return new RowModel(getLineInfo(), stretch, alignment, children);
    }
}
