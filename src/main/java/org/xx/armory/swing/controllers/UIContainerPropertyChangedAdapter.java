/*
 * A property-change listener whose handler ignores every event it receives.
 */
package org.xx.armory.swing.controllers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class UIContainerPropertyChangedAdapter implements PropertyChangeListener
{
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
    }
}
