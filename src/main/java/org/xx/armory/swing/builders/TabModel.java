/*
 * Immutable tab entry: a required title trimmed of surrounding whitespace, a description that is
 * never null, and exactly one non-null child component.
 */
package org.xx.armory.swing.builders;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class TabModel extends ParsedObject {

    private final String title;
    private final String description;
    private final ComponentModel child;

    public TabModel(final LineInfo lineInfo, final String title, final String description,
                    final ComponentModel child) {
        super(lineInfo);

        // For example " Main " is stored as "Main".
        this.title = Validators.notBlank(title, "title").trim();
        // A null description becomes "".
        this.description = StringUtils.trimToEmpty(description);
        this.child = Validators.notNull(child, "child");
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final ComponentModel getChild() {
        return child;
    }
}
