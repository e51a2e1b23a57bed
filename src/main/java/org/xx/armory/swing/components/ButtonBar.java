/*
 * Panel that shows one button per named action, aligned to the trailing edge of a FlowLayout and
 * on a common baseline. setActions replaces the ordered name-to-action map and rebuilds every
 * child. A null action becomes a blank label that keeps a gap in the row. The padding accessors
 * use the layout's gaps.
 */
package org.xx.armory.swing.components;

import java.awt.FlowLayout;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ButtonBar extends JPanel {

    // LinkedHashMap keeps insertion order, so buttons appear in the order the map supplied them.
    private Map<String, Action> actions = new LinkedHashMap<>();

    public ButtonBar() {
        initUi();
    }

    protected void initUi() {
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.TRAILING);
        layout.setAlignOnBaseline(true);
        setLayout(layout);
    }

    public Map<String, Action> getActions() {
        return actions;
    }

    public void setActions(Map<String, ? extends Action> actions) {
        if (actions == null) {
            // A null map clears the bar.
            actions = Collections.emptyMap();
        }
        firePropertyChange("actions", this.actions, actions);
        this.actions.clear();
        this.actions.putAll(actions);
        updateActions();
    }

    protected void updateActions() {
        removeAll();
        for (Map.Entry<String, Action> entry : actions.entrySet()) {
            String name = entry.getKey();
            Action action = entry.getValue();
            if (action != null) {
                JButton button = new JButton();
                button.setAction(entry.getValue());
                // FlowLayout ignores the name given to add, so placement follows the map order
                // only.
                add(name, button);
            } else {
                JLabel placeholder = new JLabel();
                // A single space gives the label a non-zero preferred size, so it takes up a slot.
                placeholder.setText(" ");
                add(name, placeholder);
            }
        }
        // The bar may already be visible, so the new children need a fresh layout and paint.
        revalidate();
        repaint();
    }

    public int getPadding() {
        FlowLayout layout = (FlowLayout) getLayout();
        // setPadding writes the same value to both gaps, so the vertical gap stands for both. The
        // cast fails if the layout was replaced with one that is not a FlowLayout.
        return layout.getVgap();
    }

    public void setPadding(int padding) {
        FlowLayout layout = (FlowLayout) getLayout();
        layout.setHgap(padding);
        layout.setVgap(padding);
    }

}
