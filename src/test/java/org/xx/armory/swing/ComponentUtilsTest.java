/*
 * Exercises the static helpers of ComponentUtils with small hand-checked values: geometry
 * arithmetic, frame bounds and table widths, list and drop-down updates that keep selections by
 * value, and borders, highlighting and change notices. Swing objects are only touched inside
 * onEdt, and empty onEdt rounds let queued notices arrive before they are counted.
 */
package org.xx.armory.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.components.ListItem;

class ComponentUtilsTest {

    @Test
    void geometryHelpersCentreExtendAndShrink() {
        // Centring a 200 by 50 box in a 100 by 100 one gives (100 - 200) / 2 = -50 and (100 - 50)
        // / 2 = 25, so a larger box gets a negative offset.
        assertEquals(new Point(-50, 25), ComponentUtils.center(new Rectangle(0, 0, 200, 50), new Rectangle(0, 0, 100, 100)));
        assertEquals(new Point(1, 50), ComponentUtils.center(new Dimension(200, 1), new Dimension(100, 101)));

        final Dimension size = new Dimension(10, 10);
        ComponentUtils.extend(size, 5, 0);
        // Extending 10 by 10 by 5 and 0 gives 15 by 10; shrinking by 20 and 4 would give -5 and 6,
        // and the expected 0 by 6 shows the width is clamped at zero.
        ComponentUtils.shrink(size, 20, 4);
        assertEquals(new Dimension(0, 6), size);
        assertThrows(IllegalArgumentException.class, () -> ComponentUtils.extend(size, -1, 0));

        final Rectangle rectangle = new Rectangle(10, 10, 20, 20);
        // The insets are top 1, left 2, bottom 3, right 4: x becomes 8, y becomes 9, the width
        // grows by 2 + 4 to 26 and the height by 1 + 3 to 24.
        ComponentUtils.extend(rectangle, new Insets(1, 2, 3, 4));
        assertEquals(new Rectangle(8, 9, 26, 24), rectangle);
        ComponentUtils.shrink(rectangle, new Insets(1, 2, 3, 4));
        assertEquals(new Rectangle(10, 10, 20, 20), rectangle);

        // Alpha 7 and the already full green of 255 come through unchanged.
        assertEquals(new Color(155, 255, 91, 7), ComponentUtils.lighterColor(new Color(100, 255, 0, 7)));
    }

    @Test
    void frameBoundsAndTableWidthsAreApplied() throws Exception {
        onEdt(() -> {
            final JFrame frame = new JFrame();
            frame.setBounds(10, 20, 300, 200);
            final FrameBounds bounds = ComponentUtils.getFrameBounds(frame);
            // The text form is state, x, y, width and height, with 0 for a normal frame.
            assertEquals("0,10,20,300,200", bounds.toString());

            ComponentUtils.setFrameBounds(frame, new FrameBounds("0,30,40,320,240"));
            assertEquals(new Rectangle(30, 40, 320, 240), frame.getBounds());
            // A 10 by 10 frame at -500,-500 is ignored, leaving the earlier bounds.
            ComponentUtils.setFrameBounds(frame, new FrameBounds(Frame.NORMAL, -500, -500, 10, 10));
            assertEquals(new Rectangle(30, 40, 320, 240), frame.getBounds());
            // With a usable size, the same off-screen spot still keeps the old location 30,40 but
            // takes the new 400 by 300 size.
            ComponentUtils.setFrameBounds(frame, new FrameBounds(Frame.NORMAL, -500, -500, 400, 300));
            assertEquals(new Rectangle(30, 40, 400, 300), frame.getBounds());
            ComponentUtils.setFrameBounds(frame, new FrameBounds("unreadable"));
            assertEquals(new Dimension(400, 300), frame.getSize());

            final JTable table = new JTable(2, 3);
            ComponentUtils.setTableColumnsWidth(table, 50, 0);
            assertEquals(50, table.getColumnModel().getColumn(0).getPreferredWidth());
            // With 50 and 0 given for three columns, the first is 50 wide and the last 640, and
            // auto-resize is switched off so these widths hold.
            assertEquals(640, table.getColumnModel().getColumn(2).getPreferredWidth());
            assertEquals(JTable.AUTO_RESIZE_OFF, table.getAutoResizeMode());
            return null;
        });
    }

    @Test
    void listsAndDropDownsAreUpdatedAndSelectedByValue() throws Exception {
        onEdt(() -> {
            final JList<ListItem> list = new JList<>();
            // A null among the items is accepted, and selection is by item value, not by position.
            ComponentUtils.updateListBox(list, new ListItem("A", "a"), null, new ListItem("B", "b"), new ListItem("C", "c"));
            ComponentUtils.setSelectedItems(list, "a", "c");
            assertArrayEquals(new String[] {"a", "c"}, ComponentUtils.getSelectedItems(list));
            ComponentUtils.updateListBox(list, new ListItem("C", "c"), new ListItem("D", "d"));
            // After the items are replaced with C and D, only "c", the value still present, stays
            // selected.
            assertArrayEquals(new String[] {"c"}, ComponentUtils.getSelectedItems(list));
            ComponentUtils.setSelectedItems(list, (String[]) null);
            assertArrayEquals(new String[0], ComponentUtils.getSelectedItems(list));

            final JComboBox<ListItem> all = new JComboBox<>(new ListItem[] {new ListItem("all", Integer.MAX_VALUE)});
            ComponentUtils.updateDropDown(all, new ListItem("A", "a"), new ListItem("B", "b"));
            // The first item held Integer.MAX_VALUE, and after the update it reads "(All)".
            assertEquals("(All)", all.getItemAt(0).getText());
            ComponentUtils.setSelectedItems(all, "b");
            ComponentUtils.updateDropDown(all, new ListItem("B", "b"));
            assertArrayEquals(new String[] {"b"}, ComponentUtils.getSelectedItems(all));

            final JComboBox<ListItem> blank = new JComboBox<>(new ListItem[] {new ListItem("x", "x")});
            ComponentUtils.updateDropDown(blank, new ListItem("A", "a"));
            // When the first item is an ordinary one, the updated box starts with an item of empty
            // value.
            assertEquals("", blank.getItemAt(0).getValue());
            ComponentUtils.setSelectedItems(blank, "z");
            assertNull(blank.getSelectedItem());
            return null;
        });
    }

    @Test
    void bordersHighlightsAndTextChangesAreHandled() throws Exception {
        final List<Object> changes = new ArrayList<>();
        final JTextField field = onEdt(() -> {
            final Border line = BorderFactory.createLineBorder(Color.GRAY);
            final Border empty = BorderFactory.createEmptyBorder();
            // Two nulls give null, one null gives the other border itself, and two borders give a
            // compound border with the second inside.
            assertNull(ComponentUtils.combineBorders(null, null));
            assertSame(line, ComponentUtils.combineBorders(line, null));
            assertSame(empty, ((CompoundBorder) ComponentUtils.combineBorders(line, empty)).getInsideBorder());

            final JPanel parent = new JPanel();
            final JTextField text = new JTextField();
            parent.add(text);
            // The field gets a blue line border and its parent a red one.
            ComponentUtils.highlight(text);
            assertEquals(Color.BLUE, ((LineBorder) text.getBorder()).getLineColor());
            assertEquals(Color.RED, ((LineBorder) parent.getBorder()).getLineColor());

            ComponentUtils.addChangeListener(text, changes::add);
            text.setText("a");
            text.setText("ab");
            return text;
        });
        // An empty event-thread task runs after anything the two edits queued, and just one notice
        // is expected for both.
        onEdt(() -> null);
        assertEquals(1, changes.size());
        onEdt(() -> {
            // A new document that is then edited yields a second notice, so the listener follows
            // the field's current document.
            field.setDocument(new javax.swing.text.PlainDocument());
            field.setText("c");
            return null;
        });
        onEdt(() -> null);
        assertEquals(2, changes.size());
        assertTrue(changes.get(0) != null);
    }
}
