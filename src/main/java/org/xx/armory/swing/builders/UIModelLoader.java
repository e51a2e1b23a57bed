/*
 * Loads UI models by name and caches them in a concurrent map. On the first request for a name,
 * the resource uiName + ".rc" is opened through ResourceLoader and parsed by XmlUIModelParser. The
 * result is the entry SysUtils.getOrDefault gives for index 0, with null as the default.
 * computeIfAbsent records nothing when that result is null or loading throws, so a failed name is
 * tried again on the next call.
 */
package org.xx.armory.swing.builders;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.ResourceLoader;

@SuppressWarnings("WeakerAccess")
public final class UIModelLoader {

    private static final Map<String, UIModel> MODELS = createModels();

    private UIModelLoader() {
    }

    private static Map<String, UIModel> createModels() {
        return new ConcurrentHashMap<>();
    }

    /**
     * Uses the fully qualified class name, so ErrorDialog is looked up as
     * org.xx.armory.swing.components.ErrorDialog.rc.
     */
    public static UIModel load(Class<?> clazz) {
        return load(clazz.getName());
    }

    public static UIModel load(String uiName) {
        // Trimming before the lookup makes " about " and "about" share one cache entry. Blank
        // names are passed to Validators.notBlank.
        uiName = Validators.notBlank(uiName, "uiName").trim();
        return MODELS.computeIfAbsent(uiName, UIModelLoader::loadNew);
    }

    private static UIModel loadNew(String uiName) {
        String resourceName = uiName + ".rc";
        List<UIModel> results = new ArrayList<>();
        try (InputStream stream = ResourceLoader.getInstance().loadStream(resourceName)) {
            new XmlUIModelParser().parse(stream, results);
        } catch (IOException ex) {
            // The IOException is wrapped because computeIfAbsent's mapping function cannot throw
            // checked exceptions.
            throw new UncheckedIOException(ex);
        }
        return SysUtils.getOrDefault(results, 0, null);
    }

}
