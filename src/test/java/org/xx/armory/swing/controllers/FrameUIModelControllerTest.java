/*
 * Builds a TestFrame through FrameUIModelController.load and checks what the controller made from
 * the frame's UI description: title, icon, size, menu bar, tool bars and a centre box of named
 * children. Children are fetched by name with controller.get(type, name), which returns them typed
 * as the class asked for. Asking for Component.class and then checking the concrete class shows
 * which Swing type each child kind produced. load must run before any of these reads, on the event
 * dispatch thread through onEdt.
 */
package org.xx.armory.swing.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.components.ImageBox;
import org.xx.armory.swing.components.InputField;
import org.xx.armory.swing.components.Ruler;
import org.xx.armory.swing.components.formatters.FloatFormatter;
import org.xx.armory.swing.components.formatters.NumberFormatter;

class FrameUIModelControllerTest {

    @Test
    void buildsTitleIconSizeMenusToolBarsAndChildren() throws Exception {
        onEdt(() -> {
            final TestFrame frame = new TestFrame();
            final FrameUIModelController controller = new FrameUIModelController(frame);
            controller.load();

            // The title, icon and 640 by 480 size all come from the description during load.
            assertEquals("Test Frame", frame.getTitle());
            assertNotNull(frame.getIconImage());
            assertEquals(new Dimension(640, 480), frame.getSize());

            final JMenuBar menuBar = frame.getJMenuBar();
            // The bar holds four menus, and the File menu has 'F' as its mnemonic.
            assertEquals(4, menuBar.getComponentCount());
            final JMenu file = menuBar.getMenu(0);
            assertEquals('F', file.getMnemonic());
            assertEquals("Open", file.getItem(0).getText());
            // JMenu.getItem returns null for a child that is not a menu item, so null at index 1
            // marks a separator between Open and the submenu.
            assertEquals(null, file.getItem(1));
            assertInstanceOf(JMenu.class, file.getItem(2));
            assertEquals("Save", ((JMenu) file.getItem(2)).getItem(0).getText());
            // The item inside the submenu gets the key code for S as its mnemonic.
            assertEquals(KeyEvent.VK_S, ((JMenu) file.getItem(2)).getItem(0).getMnemonic());
            assertEquals("Help", menuBar.getMenu(3).getText());

            // Both tool bars stand above the children, which fill the centre.
            final BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
            // The NORTH slot holds one container with both tool bars, and the first tool bar has
            // three components.
            final Container toolBars = (Container) layout.getLayoutComponent(BorderLayout.NORTH);
            assertEquals(2, toolBars.getComponentCount());
            assertEquals(3, ((JToolBar) toolBars.getComponent(0)).getComponentCount());
            final Container center = (Container) layout.getLayoutComponent(BorderLayout.CENTER);
            assertInstanceOf(BoxLayout.class, center.getLayout());

            // A nested box cannot shrink below its content; a separator is a 12-pixel gap.
            final JPanel row = controller.get(JPanel.class, "row");
            // Minimum size equals preferred size, while the unbounded maximum width still lets the
            // row stretch sideways in the box.
            assertEquals(row.getPreferredSize(), row.getMinimumSize());
            assertEquals(Integer.MAX_VALUE, row.getMaximumSize().width);
            // getComponentZOrder gives the row's index in the centre box, so the next index is the
            // separator. Equal minimum and maximum heights fix it at 12 pixels.
            final Component separator = center.getComponent(center.getComponentZOrder(row) + 1);
            assertEquals(12, separator.getMinimumSize().height);
            assertEquals(12, separator.getMaximumSize().height);
            final JLabel nameLabel = controller.get(JLabel.class, "nameLabel");
            // The label is linked to the "name" field through labelFor, so its mnemonic can focus
            // that field. It is aligned left and bottom.
            assertSame(controller.get(JTextField.class, "name"), nameLabel.getLabelFor());
            assertEquals(Component.LEFT_ALIGNMENT, nameLabel.getAlignmentX());
            assertEquals(Component.BOTTOM_ALIGNMENT, nameLabel.getAlignmentY());
            // A JTextPane returns its markup as text, so only the word "world" is checked, not the
            // whole string.
            assertTrue(controller.get(JTextPane.class, "html").getText().contains("world"));

            // The password, notes, number and float children show which text component and
            // formatter each field kind gets.
            assertInstanceOf(JPasswordField.class, controller.get(Component.class, "password"));
            assertInstanceOf(JTextArea.class, controller.get(JTextArea.class, "notes"));
            assertInstanceOf(NumberFormatter.class, controller.get(JFormattedTextField.class, "number").getFormatter());
            assertInstanceOf(FloatFormatter.class, controller.get(JFormattedTextField.class, "float").getFormatter());
            // The combo box is editable, the "affixed" field is an InputField, and the tabbed pane
            // has two tabs.
            assertTrue(controller.get(JComboBox.class, "combo").isEditable());
            assertInstanceOf(InputField.class, controller.get(Component.class, "affixed"));
            assertEquals(2, controller.get(JTabbedPane.class, "tabs").getTabCount());
            assertInstanceOf(JCheckBox.class, controller.get(Component.class, "check"));
            // The colour combo holds three items, and the table has two columns.
            assertEquals(3, controller.get(JComboBox.class, "colour").getItemCount());
            assertInstanceOf(JSplitPane.class, controller.get(Component.class, "split"));
            assertInstanceOf(JList.class, controller.get(JList.class, "list"));
            assertEquals(2, controller.get(JTable.class, "table").getColumnCount());
            // The image box has data loaded at build time.
            assertNotNull(controller.get(ImageBox.class, "image").getData());
            assertInstanceOf(Ruler.class, controller.get(Component.class, "ruler"));
            assertInstanceOf(JProgressBar.class, controller.get(Component.class, "progress"));
            assertEquals("Open", controller.get(JButton.class, "openButton").getText());
            return null;
        });
    }
}
