/*
 * Keeps an AbstractPane's default button in sync with the root pane of the window that owns it, by
 * listening to the pane's property changes. The public handler casts the event source to the pane
 * type and drops events when the pane has no owner or the property name is null. Other events go
 * to an overridable hook, which acts only on "defaultButton" and "owner" and ignores all other
 * names.
 */
package org.xx.armory.swing.controllers;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.RootPaneContainer;

import org.xx.armory.swing.components.AbstractPane;

public class PaneUIContainerPropertyChangeAdapter<C extends AbstractPane<O>, O extends Component & RootPaneContainer>
    implements PropertyChangeListener
{
    @Override
    public final void propertyChange(PropertyChangeEvent event)
    {
        @SuppressWarnings("unchecked")
        var container = (C)event.getSource();
        var owner = container.getOwner();

        // A null property name means that several properties may have changed at once, so it is
        // skipped rather than matched.
        if ((owner == null) || (event.getPropertyName() == null))
            return;

        propertyChange(container, owner, event.getPropertyName(), event.getOldValue(), event.getNewValue());
    }

    protected void propertyChange(C container, O owner, String propertyName, Object oldValue, Object newValue)
    {
        switch (propertyName)
        {
            case "defaultButton":
            {
                setOwnerDefaultButton(owner, container.getDefaultButton());
                break;
            }
            // A new owner receives the pane's current default button on its root pane.
            case "owner":
            {
                setOwnerDefaultButton(owner, container.getDefaultButton());
                break;
            }
            default:
            {
                break;
            }
        }
    }

    private void setOwnerDefaultButton(O owner, JButton defaultButton)
    {
        if (owner != null)
            owner.getRootPane().setDefaultButton(defaultButton);
    }
}
