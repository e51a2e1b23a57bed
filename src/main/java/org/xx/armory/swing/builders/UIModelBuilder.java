/*
 * Collects the parts of a UI model (its plain settings, named messages, images, options, actions,
 * menu bars, tool bars and child components) and turns them into one UIModel in build. Setters and
 * add methods return the builder, so calls can be chained in any order. build reads whatever has
 * been gathered so far. It passes messages, images and options unchanged. It filters standard
 * action names and the other four lists into new lists first, so blank or null entries added
 * earlier never reach UIModel.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.ParsedObjectBuilder;

public class UIModelBuilder extends ParsedObjectBuilder<UIModel> implements ContainerModelBuilder {

    /**
     * The string settings start as empty text and the int settings start at 0 until their setters
     * run. The setters accept null and any int without checks.
     */
    private String resourceName = "";
    private String title = "";
    private String icon = "";
    private int width;
    private int height;
    private int margin;

    private final Map<String, String> messages;
    private final List<ImageModel> images;

    private final List<OptionsModel> options;

    private final List<String> standardActions;
    private final List<ActionModel> actions;
    private final List<MenuBarModel> menuBars;
    private final List<ToolBarModel> toolBars;
    private final List<ComponentModel> children;

    public UIModelBuilder() {
        this.messages = new HashMap<>();
        this.images = new ArrayList<>();
        this.options = new ArrayList<>();
        this.standardActions = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.menuBars = new ArrayList<>();
        this.toolBars = new ArrayList<>();
        this.children = new ArrayList<>();
    }

    @Override
    public UIModel build() {
        // The first argument is the line info from ParsedObjectBuilder. The rest follow the
        // UIModel constructor's order: title comes before width and height, while icon comes after
        // them.
        return new UIModel(
                getLineInfo(),
                this.resourceName,
                this.title,
                this.width,
                this.height,
                this.icon,
                this.margin,
                this.messages,
                this.images,
                this.options,
                this.standardActions.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList()),
                this.actions.stream().filter(Objects::nonNull).collect(Collectors.toList()),
                this.menuBars.stream().filter(Objects::nonNull).collect(Collectors.toList()),
                this.toolBars.stream().filter(Objects::nonNull).collect(Collectors.toList()),
                this.children.stream().filter(Objects::nonNull).collect(Collectors.toList())
        );
    }

    public final UIModelBuilder setResourceName(String resourceName) {
        this.resourceName = resourceName;
        return this;
    }

    public final UIModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final UIModelBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public final UIModelBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public final UIModelBuilder setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public final UIModelBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * This is backed by a HashMap, so adding the same name twice keeps only the later value.
     */
    public final UIModelBuilder addMessage(String name, String value) {
        this.messages.put(name, value);
        return this;
    }

    public final UIModelBuilder addImage(ImageModel value) {
        this.images.add(value);
        return this;
    }

    public final UIModelBuilder addOptions(OptionsModel value) {
        this.options.add(value);
        return this;
    }

    /**
     * Blank names are accepted here but removed in build. For example, "ok", " ", null and
     * "cancel" become "ok" and "cancel".
     */
    public final UIModelBuilder addStandardAction(String actionName) {
        this.standardActions.add(actionName);
        return this;
    }

    public final UIModelBuilder addAction(ActionModel action) {
        this.actions.add(action);
        return this;
    }

    public final UIModelBuilder addMenuBar(MenuBarModel menuBar) {
        this.menuBars.add(menuBar);
        return this;
    }

    public final UIModelBuilder addTooBar(ToolBarModel toolBar) {
        this.toolBars.add(toolBar);
        return this;
    }

    @Override
    public final UIModelBuilder addChild(ComponentModel child) {
        // Null children are kept in the list and only dropped when build filters them.
        this.children.add(child);
        return this;
    }

}
