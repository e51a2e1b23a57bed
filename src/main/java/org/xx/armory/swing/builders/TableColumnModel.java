/*
 * Immutable description of one table column: a required trimmed name, a title that is never null,
 * a required type, a size, and either a named option set, an inline option list, or both. Nothing
 * here checks that size is positive, and the option fields may both be empty.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;
import org.xx.armory.swing.components.TypedTableColumnType;

public class TableColumnModel extends ParsedObject {

    private final String name;
    private final String title;
    private final TypedTableColumnType type;
    private final int size;
    private final String optionsName;
    private final List<OptionModel> options;

    protected TableColumnModel(final LineInfo lineInfo, final String name, final String title,
                               final TypedTableColumnType type, final int size,
                               final String optionsName, final Collection<? extends OptionModel> options) {
        super(lineInfo);

        // The name must be non-blank; surrounding whitespace is removed.
        this.name = Validators.notBlank(name, "name").trim();

        // Null or whitespace-only becomes "".
        this.title = StringUtils.trimToEmpty(title);

        this.type = Validators.notNull(type, "type");

        // Stored without a range check, so 0 and negative values are accepted.
        this.size = size;

        // Null becomes "", so callers can test isEmpty() instead of checking for null.
        this.optionsName = StringUtils.trimToEmpty(optionsName);

        // Copied so later changes to the source collection do not reach this model.
        this.options = options != null ? new ArrayList<>(options) : Collections.emptyList();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public TypedTableColumnType getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public String getOptionsName() {
        return optionsName;
    }

    /**
     * Returns the stored list itself, not a read-only view as the other getters in this package
     * do.
     */
    public List<OptionModel> getOptions() {
        return options;
    }
}
