/*
 * Builder for list box models; both integers default to 0 when their setters are never called, and
 * build passes them through unchanged.
 */
package org.xx.armory.swing.builders;

public class ListBoxModelBuilder extends ComponentModelBuilder<ListBoxModel> {
    private int size;
    private int rowSize;

    public ListBoxModelBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public ListBoxModelBuilder setRowSize(int rowSize) {
        this.rowSize = rowSize;
        return this;
    }

    @Override
    public ListBoxModel build() {
        return new ListBoxModel(getLineInfo(), getName(), isVisible(), size, rowSize);
    }
}
