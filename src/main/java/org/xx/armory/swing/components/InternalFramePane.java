/*
 * A pane hosted in a JInternalFrame, whose UI controller comes from UIControllers' internal-frame
 * factory, given this pane.
 */
package org.xx.armory.swing.components;

import javax.swing.JInternalFrame;

import org.xx.armory.swing.UIController;
import org.xx.armory.swing.UIControllers;

public class InternalFramePane extends AbstractPane<JInternalFrame> {

    @Override
    protected UIController createUIController() {
        return UIControllers.createInternalFrameUIController(this);
    }

}
