/*
 * Immutable description of one table column: a key name, a display title, a content type and a
 * size. The constructor checks and normalizes each value.
 */
package org.xx.armory.swing.components;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;

public class TypedTableColumn {

    private final String name;

    private final String title;

    private final TypedTableColumnType type;

    private final int size;

    public TypedTableColumn(final String name, final String title, final TypedTableColumnType type, final int size) {
        // The name must not be blank and is stored trimmed; a null title becomes empty; the size
        // must be zero or more.
        this.name = Validators.notBlank(name, "name").trim();
        this.title = StringUtils.trimToEmpty(title);
        this.type = Validators.notNull(type, "type");
        this.size = Validators.greaterThanOrEqual(size, "size", 0);
    }

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final TypedTableColumnType getType() {
        return type;
    }

    public final int getSize() {
        return size;
    }
}
