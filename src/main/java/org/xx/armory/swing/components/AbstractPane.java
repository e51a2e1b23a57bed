/*
 * Base JPanel for panes that become the content pane of a window-like owner. The constructor
 * creates and loads the UIController before any subclass constructor body runs, so subclasses may
 * call controller() from their constructors. title, icon, defaultButton and owner are bound
 * properties that fire change events. setOwner moves the pane into the new owner's content pane.
 */
package org.xx.armory.swing.components;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.UIController;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractPane<O extends Component & RootPaneContainer> extends JPanel {

    private O owner = null;
    private UIController uiController = null;

    private String title = "";
    private Image icon = null;
    private JButton defaultButton = null;

    protected AbstractPane() {
        initUi();
    }

    // This runs from the superclass constructor, so a subclass's createUIController executes
    // before that subclass's fields are initialised and must not depend on them.
    protected final void initUi() {
        this.uiController = createUIController();
        this.uiController.load();
    }

    protected abstract UIController createUIController();

    public final UIController controller() {
        return this.uiController;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        String oldTitle = this.title;
        // Null becomes "" and surrounding spaces are dropped, so "  About " is stored as "About".
        this.title = StringUtils.trimToEmpty(title);
        firePropertyChange("title", oldTitle, this.title);
    }

    public final Image getIcon() {
        return icon;
    }

    public final void setIcon(Image icon) {
        Image oldIcon = this.icon;
        this.icon = icon;
        firePropertyChange("icon", oldIcon, this.icon);
    }

    public final JButton getDefaultButton() {
        return defaultButton;
    }

    public final void setDefaultButton(JButton defaultButton) {
        JButton oldDefaultButton = this.defaultButton;
        this.defaultButton = defaultButton;
        firePropertyChange("defaultButton", oldDefaultButton, this.defaultButton);
    }

    public final O getOwner() {
        return owner;
    }

    // Null owners go to Validators.notNull. Passing the current owner again returns early without
    // firing an event.
    public final void setOwner(O owner) {

        Validators.notNull(owner, "owner");

        if (this.owner == owner)
            return;

        if (this.owner != null) {
            // The old owner gets a placeholder label rather than null, because a root pane needs a
            // non-null content pane.
            this.owner.setContentPane(new JLabel("content was removed"));
        }

        O oldOwner = this.owner;
        this.owner = owner;
        // Installing this pane takes it out of any previous parent, since a Swing component has
        // only one parent.
        this.owner.setContentPane(this);

        firePropertyChange("owner", oldOwner, this.owner);
    }

}
