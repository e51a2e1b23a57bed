/*
 * Collects action names for a tool bar in the order they are added, then builds a ToolBarModel.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class ToolBarModelBuilder extends ParsedObjectBuilder<ToolBarModel> implements ActionRefContainer {

    private List<String> children = new ArrayList<>();

    @SuppressWarnings("WeakerAccess")
    public ToolBarModelBuilder() {
    }

    @Override
    public void addActionRef(final String actionName) {
        children.add(actionName);
    }

    @Override
    public ToolBarModel build() {
        // Drops null names and keeps order; for example ["open", null, "save"] becomes ["open",
        // "save"].
        return new ToolBarModel(getLineInfo(), children.stream().filter(Objects::nonNull).collect(Collectors.toList()));
    }
}
