/*
 * Loads a UIModel by name and turns it into three lookup tables: message texts, actions and
 * images, all keyed by name. The constructor fills them once, in this order: messages, then
 * actions, then images. After that the public getters only read the maps. Because every insert
 * uses putIfAbsent, the first entry for a name wins and later duplicates are dropped.
 */
package org.xx.armory.swing.builders;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.commons.Version;
import org.xx.armory.swing.ResourceLoader;
import org.xx.armory.swing.StandardUIController;
import org.xx.armory.swing.UIControllers;

public class StandardUIModelController implements StandardUIController {

    @SuppressWarnings("SpellCheckingInspection")
    private static final String VERSION_NAME = "version";

    private final Logger logger = LoggerFactory.getLogger(StandardUIModelController.class);

    private final Map<String, String> messages = new HashMap<>();
    private final Map<String, SimpleAction> actions = new HashMap<>();
    private final Map<String, Image> images = new HashMap<>();

    /**
     * The name must be non-blank and is trimmed before UIModelLoader.load.
     */
    public StandardUIModelController(final String name) {
        final var uiModel = UIModelLoader.load(Validators.notBlank(name, "name").trim());

        loadFromUIModel(uiModel);
    }

    /**
     * Runs from the constructor, so any subclass override of createActions or createImages runs
     * before the subclass's own field initializers.
     */
    protected void loadFromUIModel(final UIModel uiModel) {

        createMessages(uiModel);
        createActions(uiModel);
        createImages(uiModel);
    }

    private void createMessages(final UIModel uiModel) {
        messages.putAll(uiModel.getMessages());
    }

    protected void createActions(final UIModel uiModel) {

        // Standard actions are inserted first, so a model-defined action with the same name is
        // skipped by putIfAbsent.
        for (final var actionName : uiModel.getStandardActions()) {
            logger.trace("create standard action[name={}]", actionName);

            actions.putIfAbsent(actionName, UIControllers.STANDARD.getAction(actionName));
        }

        for (final var actionModel : uiModel.getActions()) {

            logger.trace("create action[name={},title={},enabled={},small-icon={}]",
                    actionModel.getName(), actionModel.getTitle(),
                    actionModel.isEnabled(), actionModel.getSmallIcon());

            // A blank icon name gives null without touching ResourceLoader, and the action is then
            // built with no icon.
            final var smallIconImage = loadImage(uiModel.getResourceName(), actionModel.getSmallIcon());

            final var action = new SimpleAction(actionModel.getTitle(), actionModel.getMnemonic(),
                    actionModel.getAccelerator(), smallIconImage != null ? new ImageIcon(smallIconImage) : null,
                    actionModel.getDescription(), actionModel.getCommand(), actionModel.isCauseVerification());


            action.setEnabled(actionModel.isEnabled());

            actions.putIfAbsent(actionModel.getName(), action);
        }
    }

    protected void createImages(final UIModel uiModel) {

        for (final var model : uiModel.getImages()) {

            final var image = loadImage(uiModel.getResourceName(), model.getSrc());

            // Unlike action icons, an image entry must resolve: a blank src or a missing resource
            // throws IllegalArgumentException and aborts construction.
            if (image == null) {
                throw new IllegalArgumentException("cannot find image: " + model.getSrc());
            }

            images.putIfAbsent(model.getName(), image);
        }
    }

    @Override
    @SuppressWarnings("SpellCheckingInspection")
    public final Version getVersion() {
        // An absent or empty "version" message both yield null instead of a Version.
        final var message = messages.get(VERSION_NAME);

        if (message == null) {
            return null;
        }

        if (message.isEmpty()) {
            return null;
        }

        return new Version(message);
    }

    @Override
    public final SimpleAction getAction(final String name) {
        final var result = actions.getOrDefault(name, null);

        if (result != null) {
            // Each call builds a new SimpleAction from the stored one, so the stored instance
            // itself is never returned to callers.
            return new SimpleAction(result);
        }

        return null;
    }

    @Override
    public final Image getImage(final String name) {
        // The name is not checked or trimmed here, unlike getMessage; an unknown or null name
        // gives null.
        return images.getOrDefault(name, null);
    }

    @Override
    public final String getMessage(String name) {
        name = Validators.notBlank(name, "name").trim();

        final var message = messages.get(name);

        if (message == null) {
            // A missing key gives a visible placeholder; for example a missing "title" returns
            // "${title}".
            return "${" + name + "}";
        }

        if (message.isEmpty()) {
            return "";
        }

        return message;
    }

    @Override
    public final String formatMessage(String name, final Object... values) {
        name = Validators.notBlank(name, "name").trim();

        final var message = messages.get(name);

        if (message == null) {
            return "${" + name + "}";
        }

        // An empty message returns "" without applying values.
        if (message.isEmpty()) {
            return "";
        }

        return SysUtils.format(message, values);
    }

    protected Image loadImage(final String resourceName, String src) {
        // Null or whitespace-only src is treated as "no image" and returns null.
        src = StringUtils.trimToEmpty(src);
        if (src.isEmpty()) {
            return null;
        }

        return ResourceLoader.getInstance().loadImage(resourceName, src);
    }
}
