/*
 * Checks TypedTableModel, which keeps rows as maps keyed by column name and converts each cell
 * through its column's TypedTableColumnType, and TypedTableCellRenderer, which draws those values
 * by type. model() builds nine columns, one of each type used here, and row() builds a row map
 * from alternating names and values. The first test covers storage, conversion, look-up tables,
 * row ids, row removal and editing. The second test, run on the event dispatch thread, renders
 * single cells through a JTable over the model.
 */
package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class TypedTableTest {

    private static TypedTableModel model() {
        return new TypedTableModel(
                new TypedTableColumn("name", "Name", TypedTableColumnType.TEXT, 100),
                new TypedTableColumn("count", "Count", TypedTableColumnType.NUMBER, 60),
                new TypedTableColumn("kind", "Kind", TypedTableColumnType.NUMBER_TEXT, 60),
                new TypedTableColumn("price", "Price", TypedTableColumnType.CURRENCY, 60),
                new TypedTableColumn("rate", "Rate", TypedTableColumnType.PERCENT, 60),
                new TypedTableColumn("day", "Day", TypedTableColumnType.DATE, 80),
                new TypedTableColumn("done", "Done", TypedTableColumnType.YES_OR_NO, 40),
                new TypedTableColumn("mark", "Mark", TypedTableColumnType.CHECK_BOX, 40),
                new TypedTableColumn("picture", "Picture", TypedTableColumnType.IMAGE, 40));
    }

    /**
     * Even positions are column names cast to String, and odd positions are their values. An odd
     * count of entries would throw on entries[i + 1].
     */
    private static Map<String, Object> row(final Object... entries) {
        final Map<String, Object> result = new HashMap<>();
        for (int i = 0; i < entries.length; i += 2) {
            result.put((String) entries[i], entries[i + 1]);
        }
        return result;
    }

    @Test
    void rowsAreKeptWithTheirIdsAndReadByType() {
        final TypedTableModel model = model();
        final Map<String, Object> first = row("name", "a", "count", "12", "kind", 1, "price", 1.005, "rate", "0.12345",
                "day", 0L, "done", "yes", "mark", 1, "picture", new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        // The second row's "x" count cannot be parsed, and it has no kind, rate or day.
        model.setAllRows(List.of(first, row("name", "b", "count", "x", "price", 19.99)));
        // setAllRows writes no id into the caller's map. addRow and insertRow further down do
        // write one.
        assertNull(first.get(TypedTableModel.ROW_ID_NAME));
        assertEquals(2, model.getRowCount());

        assertEquals("a", model.getValueAt(0, 0));
        // For NUMBER columns, the string "12" is read as Long 12, and "x" as null.
        assertEquals(12L, model.getValueAt(0, 1));
        assertNull(model.getValueAt(1, 1));
        // CURRENCY cells become BigDecimal with scale two, so the double 1.005 reads as 1.00.
        // PERCENT cells keep four places, so "0.12345" reads as 0.1234.
        assertEquals(new BigDecimal("1.00"), model.getValueAt(0, 3));
        assertEquals(new BigDecimal("0.1234"), model.getValueAt(0, 4));
        // A DATE cell stored as the long 0 reads as the Date at that instant.
        assertEquals(new Date(0L), model.getValueAt(0, 5));
        // YES_OR_NO reads "yes" as true, and CHECK_BOX reads 1 as true.
        assertEquals(true, model.getValueAt(0, 6));
        assertEquals(true, model.getValueAt(0, 7));
        // IMAGE columns report Icon as their class. NUMBER_TEXT reports Long until a look-up table
        // is set, and then String.
        assertEquals(Icon.class, model.getColumnClass(8));
        assertEquals(Long.class, model.getColumnClass(2));

        // Look-up keys are the cell's string form, so kind 1 matches "1". Row "b" has no entry in
        // the name table, so it reads as null, not as "b".
        model.setLookUpTable("kind", Map.of("1", "One"));
        model.setLookUpTable("name", Map.of("a", "Alpha"));
        assertEquals("One", model.getValueAt(0, 2));
        assertEquals("Alpha", model.getValueAt(0, 0));
        assertNull(model.getValueAt(1, 0));
        assertEquals(String.class, model.getColumnClass(2));
        // The by-name getters read the stored value without look-up or rounding: "a" rather than
        // "Alpha", and price 1.005 rather than 1.00.
        assertEquals("a", model.getStringByName(0, "name"));
        assertEquals(12L, model.getNumberByName(0, "count"));
        assertEquals(1.005, model.getFloatByName(0, "price"));
        assertEquals(new BigDecimal("19.99"), model.getBigDecimalByName(1, "price"));
        assertEquals(true, model.getBooleanByName(0, "done"));
        assertEquals(new Date(0L), model.getDateByName(0, "day"));
        // Rows given through setAllRows report no id.
        assertNull(model.getValueByName(0, TypedTableModel.ROW_ID_NAME));

        // setRow replaces the row in place, so the count stays at two.
        model.setRow(1, row("name", "c", TypedTableModel.ROW_ID_NAME, 99));
        assertEquals(2, model.getRowCount());
        model.insertRow(0, row("name", "z"));
        model.addRow(row("name", "y"));
        // After the insert at 0 and the add at the end, the order is z, a, c, y.
        assertEquals("z", model.getStringByName(0, "name"));
        assertEquals("y", model.getStringByName(3, "name"));
        // Removing the first row named c and then index 0 leaves a and y.
        model.removeFirstRow(r -> "c".equals(r.get("name")));
        model.removeRow(0);
        assertEquals(2, model.getRowCount());
        // Ids of removed rows are not given again: rows 1 (a) and 4 (y) stand, so new rows get 5 and 6.
        final Map<String, Object> added = row("name", "x");
        model.addRow(added);
        final Map<String, Object> inserted = row("name", "w");
        model.insertRow(0, inserted);
        // Ids follow the order of the calls, not the position: x was added before w was inserted
        // at the front.
        assertEquals(5, added.get(TypedTableModel.ROW_ID_NAME));
        assertEquals(6, inserted.get(TypedTableModel.ROW_ID_NAME));
        // Removing w and then x leaves two rows, so index 2 is out of range, and inserting at 5
        // beyond the size also throws.
        model.removeRow(0);
        model.removeRow(2);
        assertThrows(IndexOutOfBoundsException.class, () -> model.removeRow(2));
        assertThrows(IndexOutOfBoundsException.class, () -> model.insertRow(5, row()));

        model.setValueAt(false, 0, 7);
        assertEquals(false, model.getValueAt(0, 7));
        // Only the CHECK_BOX column is editable. YES_OR_NO is read-only, and setValueAt on the
        // check box writes straight through.
        assertEquals(true, model.isCellEditable(0, 7));
        assertEquals(false, model.isCellEditable(0, 6));
    }

    @Test
    void cellsAreDrawnByTheirColumnType() throws Exception {
        onEdt(() -> {
            final TypedTableModel model = model();
            // The Date(120, 11, 14) constructor is local 14 December 2020, stored as milliseconds
            // for the DATE column.
            model.setAllRows(List.of(row("count", 1234, "kind", 7, "done", true, "day", new Date(120, 11, 14).getTime()),
                    row("count", null, "kind", 8, "done", null)));
            model.setLookUpTable("kind", Map.of("7", "Seven"));
            final JTable table = new JTable(model);

            // Each renderer returns a JLabel whose text is the formatted value, so the int 1234 is
            // shown grouped.
            final JLabel count = (JLabel) new TypedTableCellRenderer(TypedTableColumnType.NUMBER)
                    .getTableCellRendererComponent(table, model.getValueAt(0, 1), false, false, 0, 1);
            assertEquals("1,234", count.getText());

            final TypedTableCellRenderer kinds = new TypedTableCellRenderer(TypedTableColumnType.NUMBER_TEXT);
            assertEquals("Seven", ((JLabel) kinds.getTableCellRendererComponent(table, model.getValueAt(0, 2), false, false, 0, 2)).getText());
            // Row 1's kind has no look-up entry, so the raw 8L is passed in and shown as its
            // digits.
            assertEquals("8", ((JLabel) kinds.getTableCellRendererComponent(table, 8L, false, false, 1, 2)).getText());

            final TypedTableCellRenderer done = new TypedTableCellRenderer(TypedTableColumnType.YES_OR_NO);
            // A true YES_OR_NO is drawn as an icon with empty text, and a null value gets no icon.
            final JLabel yes = (JLabel) done.getTableCellRendererComponent(table, model.getValueAt(0, 6), false, false, 0, 6);
            assertEquals("", yes.getText());
            assertNotNull(yes.getIcon());
            assertNull(((JLabel) done.getTableCellRendererComponent(table, model.getValueAt(1, 6), false, false, 1, 6)).getIcon());

            final JLabel day = (JLabel) new TypedTableCellRenderer(TypedTableColumnType.DATE)
                    .getTableCellRendererComponent(table, model.getValueAt(0, 5), false, false, 0, 5);
            assertEquals("2020/12/14", day.getText());

            final JLabel odd = (JLabel) new TypedTableCellRenderer(TypedTableColumnType.TEXT)
                    .getTableCellRendererComponent(table, "x", false, false, 1, 0);
            final JLabel even = (JLabel) new TypedTableCellRenderer(TypedTableColumnType.TEXT)
                    .getTableCellRendererComponent(table, "x", false, false, 0, 0);
            // Unselected rows 1 and 0 get different backgrounds, so adjacent rows are shaded
            // apart.
            assertEquals(false, odd.getBackground().equals(even.getBackground()));
            return null;
        });
    }
}
