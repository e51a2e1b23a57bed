/*
 * Root model of one UI definition: a resource name, title, size, icon and margin, plus message
 * texts, images, option sets, action lists, menu bars, tool bars and top-level components. The
 * constructor turns null strings into "" and null collections into empty ones, and copies every
 * collection it gets. Each getter then returns a read-only view. StandardUIModelController reads
 * the messages, the standard and custom actions, the images and the resource name from it.
 */
package org.xx.armory.swing.builders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.ParsedObject;

public class UIModel extends ParsedObject {

    private final String resourceName;
    private final String title;
    private final int width;
    private final int height;

    /**
     * StandardUIModelController reads its "version" key and serves every entry by name.
     */
    private final Map<String, String> messages;

    private final List<ImageModel> images;

    private final List<OptionsModel> options;

    /**
     * Names that StandardUIModelController looks up in UIControllers.STANDARD.
     */
    private final List<String> standardActions;

    private final List<ActionModel> actions;

    private final List<MenuBarModel> menuBars;

    private final List<ToolBarModel> toolBars;

    private final List<ComponentModel> components;

    private final String icon;
    private int margin;

    /**
     * Builds an empty model: unknown line info, empty strings, zero sizes and empty collections.
     */
    public UIModel() {
        this(LineInfo.UNKNOWN, null, null, 0, 0, null, 0, null,
                null, null, null, null, null,
                null, null);
    }

    public UIModel(final LineInfo lineInfo, final String resourceName, final String title,
                   final int width, final int height, final String icon,
                   final int margin,
                   final Map<String, String> messages, final Collection<? extends ImageModel> images,
                   final Collection<? extends OptionsModel> options, final Collection<String> standardActions,
                   final Collection<? extends ActionModel> actions, final Collection<? extends MenuBarModel> menuBars,
                   final Collection<? extends ToolBarModel> toolBars, final Collection<? extends ComponentModel> components) {
        super(lineInfo);

        // Trimmed to ""; StandardUIModelController passes it to ResourceLoader when loading action
        // icons and images.
        this.resourceName = StringUtils.trimToEmpty(resourceName);

        this.title = StringUtils.trimToEmpty(title);

        // width, height and margin are stored without range checks, so 0 and negative values are
        // kept.
        this.width = width;

        this.height = height;

        this.icon = StringUtils.trimToEmpty(icon);

        this.margin = margin;

        // Copied into a new HashMap, so later changes to the caller's map do not reach this model.
        this.messages = messages != null ? new HashMap<>(messages) : Collections.emptyMap();

        this.images = images != null ? new ArrayList<>(images) : Collections.emptyList();

        this.options = options != null ? new ArrayList<>(options) : Collections.emptyList();

        // The list copies keep the caller's iteration order, and that order decides which
        // duplicate names win in StandardUIModelController.
        this.standardActions = standardActions != null ? new ArrayList<>(standardActions) : Collections.emptyList();

        this.actions = actions != null ? new ArrayList<>(actions) : Collections.emptyList();

        this.menuBars = menuBars != null ? new ArrayList<>(menuBars) : Collections.emptyList();

        this.toolBars = toolBars != null ? new ArrayList<>(toolBars) : Collections.emptyList();

        this.components = components != null ? new ArrayList<>(components) : Collections.emptyList();
    }

    public final String getResourceName() {
        return resourceName;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getTitle() {
        return title;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getMargin() {
        return margin;
    }

    public final Map<String, String> getMessages() {
        // Read-only view: put and remove throw UnsupportedOperationException.
        return Collections.unmodifiableMap(messages);
    }

    public final List<ImageModel> getImages() {
        return Collections.unmodifiableList(images);
    }

    public final List<OptionsModel> getOptions() {
        return Collections.unmodifiableList(options);
    }

    @SuppressWarnings("WeakerAccess")
    public final List<String> getStandardActions() {
        return Collections.unmodifiableList(standardActions);
    }

    public final List<ActionModel> getActions() {
        return Collections.unmodifiableList(actions);
    }

    public final List<MenuBarModel> getMenuBars() {
        return Collections.unmodifiableList(menuBars);
    }

    public final List<ToolBarModel> getToolBars() {
        return Collections.unmodifiableList(toolBars);
    }

    public final List<ComponentModel> getComponents() {
        return Collections.unmodifiableList(components);
    }
}
