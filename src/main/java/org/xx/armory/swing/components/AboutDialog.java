/*
 * Fills the about dialog's labels from Application, then loads system properties away from the
 * caller's thread. supplyAsync collects them on the common pool. thenAcceptAsync hands them to the
 * sys-properties table on the UIUtils.UPDATE_UI executor and repacks. exceptionally sends any
 * failure from either stage to UIUtils.defaultDumpThrowable.
 */
package org.xx.armory.swing.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import javax.swing.JTable;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.MapBuilder;
import org.xx.armory.commons.Version;
import org.xx.armory.swing.Application;
import org.xx.armory.swing.UIUtils;

public class AboutDialog extends DialogPane {

    public AboutDialog() {
        // Appends the application title to the pane's current title, with one space between them.
        setTitle(getTitle() + ' ' + Application.title());
        controller().setText("app-product-name", "<html><strong>" + Application.productName() + "</strong></html>");
        Version version = Application.version();
        // A missing version is shown as empty text rather than "null".
        controller().setText("app-version", version != null ? version.toString() : "");
        controller().setText("app-copyright", Application.copyright());

        CompletableFuture.supplyAsync(this::getSysProperties)
                .thenAcceptAsync(this::updateSystemProperties, UIUtils.UPDATE_UI)
                .exceptionally(UIUtils::defaultDumpThrowable);
    }

    private Collection<Map<String, Object>> getSysProperties() {
        Properties properties = System.getProperties();
        List<Map<String, Object>> result = new ArrayList<>(properties.size());
        // Only keys starting with java., user. or os. are kept, so java.version stays and
        // file.separator is dropped.
        String[] names = properties.stringPropertyNames()
                .stream()
                .filter(key ->
                        StringUtils.startsWithAny(key, "java.", "user.", "os.")
                )
                .toArray(String[]::new);
        // Each row is a map with keys "name" and "value".
        for (String name : names) {
            result.add(
                    new MapBuilder()
                            .put("name", name)
                            .put("value", properties.getProperty(name))
                            .buildHashMap()
            );
        }
        return result;
    }

    private void updateSystemProperties(Collection<? extends Map<String, Object>> data) {
        JTable table = controller().get(JTable.class, "sys-properties");
        // The cast needs the sys-properties table to use a TypedTableModel. Any other model throws
        // ClassCastException, which ends up in exceptionally.
        TypedTableModel model = (TypedTableModel) table.getModel();
        model.setAllRows(data);
        // The dialog is repacked to fit the filled table. This does nothing if no owner is set
        // yet.
        pack();
    }

}
