package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class OptionsModel extends ParsedObject {
    private final String name;
    private final List<OptionModel> children;

    /**
     * Constructs an instance.
     *
     * @param lineInfo
     *         the position in source document.
     * @param name
     *         the property name.
     * @param children
     *         the children.
     */
    public OptionsModel(LineInfo lineInfo, String name, Collection<? extends OptionModel> children) {
        super(lineInfo);

        this.name = name;
        // The children are copied and null gives an empty list; the name may be null.
        this.children = (children != null) ? new ArrayList<>(children) : Collections.emptyList();
    }

    /**
     * Returns the property name.
     *
     * @return the property name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the children.
     *
     * @return the children.
     */
    public List<OptionModel> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
