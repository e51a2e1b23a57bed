/*
 * Collects menus in call order and builds a menu bar model from them.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.xx.armory.objectparser.ParsedObjectBuilder;

public class MenuBarModelBuilder extends ParsedObjectBuilder<MenuBarModel> {
    private List<MenuModel> menus;

    /**
     * Constructs the instance.
     */
    public MenuBarModelBuilder() {
        menus = new ArrayList<>();
    }

    public void addMenu(MenuModel menu) {
        menus.add(menu);
    }

    @Override
    public MenuBarModel build() {
        // Nulls added through addMenu are dropped here and order is kept, so the model holds only
        // real menus.
        return new MenuBarModel(getLineInfo(), menus.stream().filter(Objects::nonNull).collect(Collectors.toList()));
    }
}
