/*
 * Configures a JFrame from a UI model: after the base loading, it sets the title and icon, sets
 * the size, and builds a menu bar whose menus are filled with actions looked up by name.
 */
package org.xx.armory.swing.controllers;

import java.awt.Image;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.FrameUIController;
import org.xx.armory.swing.builders.MenuBarModel;
import org.xx.armory.swing.builders.MenuModel;
import org.xx.armory.swing.builders.UIModel;

/**
 * Factory for frames.
 *
 */
public class FrameUIModelController extends UIModelController<JFrame> implements FrameUIController {

  /** Initial frame width */
  private static final int DEFAULT_FRAME_WIDTH = 1024;
  /** Initial frame height */
  private static final int DEFAULT_FRAME_HEIGHT = 768;
  /** Class logger */
  private final Logger logger = LoggerFactory.getLogger(FrameUIModelController.class);

  public FrameUIModelController(JFrame frame) {
    super(frame);
  }

  @Override
  protected void loadFromUIModel(UIModel uiModel) {
    super.loadFromUIModel(uiModel);
    createTitleBar(uiModel);
    setSize(uiModel);
    createMenuBars(uiModel);
  }

  protected void createTitleBar(UIModel uiModel) {
    String title = uiModel.getTitle();
    // An empty title, or a null image from loadImage, leaves whatever the frame already had.
    if (!title.isEmpty()) {
      getContainer().setTitle(title);
    }

    Image icon = loadImage(uiModel.getResourceName(), uiModel.getIcon());
    if (icon != null) {
      getContainer().setIconImage(icon);
    }
  }

  protected void setSize(UIModel uiModel) {
    int width = uiModel.getWidth();
    int height = uiModel.getHeight();
    // Non-positive sizes fall back per dimension, so a model of width 0 and height 600 gives a
    // 1024 by 600 frame.
    if (width <= 0)
      width = DEFAULT_FRAME_WIDTH;
    if (height <= 0)
      height = DEFAULT_FRAME_HEIGHT;
    getContainer().setSize(width, height);
  }

  protected void createMenuBars(UIModel uiModel) {
    if (uiModel.getMenuBars().isEmpty()) {
      return;
    }

    JMenuBar menuBar = new JMenuBar();
    // Only the first menu bar model is used; any others are ignored.
    MenuBarModel menuBarModel = uiModel.getMenuBars().get(0);
    for (MenuModel menu : menuBarModel.getChildren()) {
      // Childless entries titled "-" become a 12-pixel gap, and "->" becomes glue, which pushes
      // the menus after it to the right edge.
      if ("-".equals(menu.getTitle()) && menu.getChildren().isEmpty()) {
        logger.trace("menu: -");
        menuBar.add(Box.createHorizontalStrut(12));
      } else if ("->".equals(menu.getTitle()) && menu.getChildren().isEmpty()) {
        logger.trace("menu: <--->");
        menuBar.add(Box.createHorizontalGlue());
      } else {
        logger.trace("menu: \"{}\"", menu.getTitle());
        menuBar.add(createMenu(menu));
      }
    }
    getContainer().setJMenuBar(menuBar);
  }

  /**
   * Builds menus recursively: string children are action names, with empty ones skipped, "-"
   * turned into a separator and unknown names logged and left out, while child models become
   * submenus. Children of any other type are ignored, and a mnemonic of 0 means none is set.
   */
  private JMenu createMenu(MenuModel menu) {
    Validators.notNull(menu, "menu");
    JMenu result = new JMenu();
    result.setText(menu.getTitle());
    if (menu.getMnemonic() != 0) {
      result.setMnemonic(menu.getMnemonic());
    }
    for (Object item : menu.getChildren()) {
      if (item instanceof String) {
        if (((String) item).isEmpty()) {
          logger.trace("skip empty action");
        } else if ("-".equals(item)) {
          result.addSeparator();
        } else {
          Action action = getAction((String) item);
          if (action == null)
            logger.warn("cannot find action: {}", item);
          else
            result.add(action);
        }
      } else if (item instanceof MenuModel) {
        result.add(createMenu((MenuModel) item));
      }
    }
    return result;
  }
}
