/*
 * Lays out status components left to right with a BoxLayout inside a 2-pixel padding. Each added
 * component gets a StatusPane that controls how far it may grow and an empty margin around its own
 * border. Panes are looked up by the order they were added.
 */
package org.xx.armory.swing.components;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.ComponentUtils;

public final class StatusBar extends JPanel {

    /**
     * Holds the component's border as it was when the pane was made, so each margin change
     * rebuilds from that border instead of stacking margins.
     */
    public static class StatusPane {

        private JComponent component;

        private boolean spring;

        private Insets margin;

        private Border border;

        public StatusPane(final JComponent component) {
            this.component = Validators.notNull(component, "component");
            this.border = component.getBorder();

            spring = false;
            // Default margin: 3 pixels above, 2 below, none at the sides.
            margin = new Insets(3, 0, 2, 0);

            updateSpring();
            updateMargin();
        }

        protected void updateSpring() {
            // The maximum size copies the preferred size as it is now, so BoxLayout does not
            // stretch the component.
            var size = component.getPreferredSize();
            if (spring) {
                // A spring takes all spare width in the bar.
                size.width = Integer.MAX_VALUE;
            }
            component.setMaximumSize(size);
        }

        protected void updateMargin() {
            // The margin is combined with the component's own border, so only the last one set
            // counts.
            component.setBorder(ComponentUtils.combineBorders(border,
                    BorderFactory.createEmptyBorder(margin.top, margin.left, margin.bottom, margin.right)));
        }

        public void hide() {
            component.setVisible(false);
        }

        public void show() {
            component.setVisible(true);
        }

        public Insets getMargin() {
            return margin;
        }

        public void setMargin(final Insets margin) {
            // Null is rejected; the new margin replaces the old one around the stored border.
            this.margin = Validators.notNull(margin, "margin");
            updateMargin();
        }

        public boolean isSpring() {
            return spring;
        }

        public void setSpring(final boolean spring) {
            this.spring = spring;
            updateSpring();
        }

        public final JComponent getComponent() {
            return component;
        }
    }

    private List<StatusPane> statusPanes;

    public StatusBar() {
        initUi();

        statusPanes = new ArrayList<>();
    }

    protected void initUi() {
        var layout = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(layout);

        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /**
     * Components are compared by identity, so adding the same one twice throws; the pane's index
     * is its position in the order of addition.
     */
    public final StatusPane addPane(final JComponent component) {
        Validators.notNull(component, "component");

        for (var statusPane : statusPanes) {
            if (statusPane.getComponent() == component) {
                throw new IllegalArgumentException("component already exists");
            }
        }

        add(component);

        var statusPane = new StatusPane(component);

        statusPanes.add(statusPane);

        return statusPane;
    }

    public final StatusPane getPane(final int index) {
        // Index is bounded by size - 1, the last pane added.
        Validators.validIndex(index, "index", statusPanes.size() - 1);

        return statusPanes.get(index);
    }
}
