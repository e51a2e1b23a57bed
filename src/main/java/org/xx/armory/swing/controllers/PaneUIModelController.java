/*
 * Builds an AbstractPane from a UIModel by running the base controller's loading and then setting
 * the pane's title, icon and border. Buttons marked as default in the model also become the pane's
 * default button.
 */
package org.xx.armory.swing.controllers;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.xx.armory.swing.builders.ButtonModel;
import org.xx.armory.swing.builders.UIModel;
import org.xx.armory.swing.components.AbstractPane;

public abstract class PaneUIModelController<T extends AbstractPane> extends UIModelController<T>
{
    public PaneUIModelController(T container)
    {
        super(container);
    }

    @Override
    protected void loadFromUIModel(UIModel uiModel)
    {
        super.loadFromUIModel(uiModel);

        createTitle(uiModel);
        createIcon(uiModel);
        createBorder(uiModel);
    }

    @Override
    protected JButton createButton(ButtonModel model)
    {
        JButton result = super.createButton(model);

        if (model.isDefault())
            getContainer().setDefaultButton(result);

        return result;
    }

    /**
     * The inherited margin is used on all four sides, so a margin of 8 gives an 8-pixel empty
     * inset on each edge.
     */
    protected void createBorder(UIModel uiModel)
    {
        getContainer().setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
    }

    protected void createTitle(UIModel uiModel)
    {
        getContainer().setTitle(uiModel.getTitle());
    }

    protected void createIcon(UIModel uiModel)
    {
        // The image is looked up from both the model's resource name and its icon value.
        getContainer().setIcon(loadImage(uiModel.getResourceName(), uiModel.getIcon()));
    }
}
