/*
 * Builds a menu model whose children mix action names and submenus in the order they were added,
 * with a trimmed title and a one-character mnemonic.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.ParsedObjectBuilder;

public class MenuModelBuilder extends ParsedObjectBuilder<MenuModel> implements ActionRefContainer {
    private String title = "";
    private String mnemonic = "";
    /**
     * Holds String action names and MenuModel submenus in one list, so readers of the built model
     * must check each child's type.
     */
    private List<Object> children = new ArrayList<>();

    public MenuModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MenuModelBuilder setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
        return this;
    }

    @Override
    public void addActionRef(String actionName) {
        children.add(actionName);
    }

    public void addSubMenu(MenuModel subMenu) {
        children.add(subMenu);
    }

    @Override
    public MenuModel build() {
        String title = StringUtils.trimToEmpty(this.title);
        // For mnemonic " File" the trimmed first character gives "F"; a null or blank value gives
        // "" and so char 0, meaning none.
        String mnemonicText = StringUtils.left(StringUtils.trimToEmpty(this.mnemonic), 1);
        char mnemonic = !mnemonicText.isEmpty() ? mnemonicText.charAt(0) : 0;
        // Null children are filtered out here, and no builder field is modified, so build can be
        // called repeatedly.
        return new MenuModel(getLineInfo(), title, mnemonic, children.stream().filter(Objects::nonNull).collect(Collectors.toList()));
    }
}
