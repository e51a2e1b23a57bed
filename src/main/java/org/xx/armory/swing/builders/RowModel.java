package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class RowModel extends ParsedObject {
    private final int stretch;
    private final ModelAlignment alignment;
    private final List<CellModel> cells;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param stretch
     *         the stretch.
     * @param alignment
     *         the alignment.
     * @param cells
     *         the cells.
     */
    protected RowModel(LineInfo lineInfo, int stretch, ModelAlignment alignment, Collection<? extends CellModel> cells) {
        super(lineInfo);

        this.stretch = stretch;
        // The alignment may be null when none was set.
        this.alignment = alignment;
        // The cells are copied on construction but getCells returns the stored list, so callers
        // can change it.
        this.cells = (cells != null) ? new ArrayList<>(cells) : Collections.emptyList();
    }

    /**
     * Returns the stretch.
     *
     * @return the stretch.
     */
    public final int getStretch() {
        return stretch;
    }

    /**
     * Returns the alignment.
     *
     * @return the alignment.
     */
    public final ModelAlignment getAlignment() {
        return alignment;
    }

    /**
     * Returns the cells.
     *
     * @return the cells.
     */
    public final List<CellModel> getCells() {
        return cells;
    }
}
