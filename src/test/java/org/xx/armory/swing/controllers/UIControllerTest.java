/*
 * Exercises UIController as built over a TestFrame: each test loads a fresh controller through
 * load() and then drives the form only by name. The tests connect and call actions, toggle
 * visibility and editability, read and write typed values, look up messages, and wire event
 * handlers. All Swing work runs inside onEdt blocks. The last test also checks results that its
 * handlers gathered after its block has returned. Unknown action or component names are expected
 * to raise IllegalArgumentException.
 */
package org.xx.armory.swing.controllers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.UIController;
import org.xx.armory.swing.components.ListItem;

class UIControllerTest {

    /**
     * Builds the controller for a new TestFrame and calls load() before handing it out, since
     * every test looks up components and actions such as "open", "name" and "list" by name.
     */
    private static UIController load() {
        final UIController controller = new FrameUIModelController(new TestFrame());
        controller.load();
        return controller;
    }

    @Test
    void actionsAreConnectedCalledEnabledAndDisabled() throws Exception {
        // The block returns null because onEdt yields the block's value, which this test does not
        // need.
        onEdt(() -> {
            final UIController controller = load();
            final List<String> calls = new ArrayList<>();
            controller.connect("open", event -> calls.add("open"));
            // Connecting a handler to an unknown action is accepted here; the failure only
            // surfaces when that action is called below.
            controller.connect("missing", event -> calls.add("missing"));
            controller.call("open");
            assertEquals(List.of("open"), calls);
            assertThrows(IllegalArgumentException.class, () -> controller.call("missing"));

            final JButton button = controller.get(JButton.class, "openButton");
            // Disabling the action is observed through the button, so the "open" action is
            // expected to drive the enabled state of "openButton".
            controller.disable("open");
            assertFalse(button.isEnabled());
            controller.enable("open");
            assertTrue(button.isEnabled());
            assertThrows(IllegalArgumentException.class, () -> controller.enable("missing"));
            return null;
        });
    }

    @Test
    void componentsAreShownHiddenAndMadeReadOnly() throws Exception {
        onEdt(() -> {
            final UIController controller = load();
            controller.hide("name");
            assertFalse(controller.get(Component.class, "name").isVisible());
            controller.show("name");
            assertTrue(controller.get(Component.class, "name").isVisible());
            assertThrows(IllegalArgumentException.class, () -> controller.get(Component.class, "missing"));

            // readOnly on one text field makes it non-editable but leaves other components such as
            // the check box alone; a component with no editable state, such as "image", is
            // rejected.
            controller.readOnly("name", true);
            assertFalse(controller.get(JTextField.class, "name").isEditable());
            assertTrue(controller.get(JCheckBox.class, "check").isEnabled());
            assertThrows(IllegalArgumentException.class, () -> controller.readOnly("image", true));

            // An empty or null name applies the setting to the whole form, disabling the check box
            // and button too; passing false with null makes the text field editable again.
            controller.readOnly("", true);
            assertFalse(controller.get(JCheckBox.class, "check").isEnabled());
            assertFalse(controller.get(JButton.class, "openButton").isEnabled());
            controller.readOnly(null, false);
            assertTrue(controller.get(JTextField.class, "name").isEditable());
            return null;
        });
    }

    @Test
    void valuesAreReadAndWrittenByType() throws Exception {
        onEdt(() -> {
            final UIController controller = load();
            controller.setText("name", "Bob");
            assertEquals("Bob", controller.getText("name"));
            // The same text field is parsed per getter: "1,234" reads as 1234 despite the grouping
            // comma, "-15" as an int, "-1.5" as a double and "yes" as true.
            controller.setText("name", "1,234");
            assertEquals(1234L, controller.getNumber("name"));
            controller.setText("name", "-15");
            assertEquals(-15, controller.getInteger("name"));
            controller.setText("name", "-1.5");
            assertEquals(-1.5, controller.getFloat("name"));
            controller.setText("name", "2020-01-02");
            // Date's deprecated constructor counts years from 1900 and months from zero, so 120,
            // 0, 2 is 2 January 2020, matching the text "2020-01-02".
            assertEquals(new Date(120, 0, 2), controller.getDate("name"));
            controller.setText("name", "yes");
            assertTrue(controller.getBoolean("name"));

            controller.setInteger("number", 42);
            assertEquals(42, controller.getInteger("number"));
            assertEquals("42", controller.getText("number"));
            // Setting null clears the field, so getNumber returns null rather than zero.
            controller.setNumber("number", null);
            assertNull(controller.getNumber("number"));
            controller.setFloat("float", 2.5);
            assertEquals(2.5, controller.getFloat("float"));
            // A field set with the double 19.99 must read back as exactly the decimal 19.99, not
            // the binary expansion of the double.
            controller.setFloat("float", 19.99);
            assertEquals(new BigDecimal("19.99"), controller.getDecimal("float"));
            controller.setDecimal("currency", new BigDecimal("12.34"));
            assertEquals(new BigDecimal("12.34"), controller.getDecimal("currency"));
            final Date date = new Date(120, 11, 14);
            controller.setDate("date", date);
            assertEquals(date, controller.getDate("date"));
            final Date dateTime = new Date(124, 2, 5, 13, 45, 30);
            controller.setDate("dateTime", dateTime);
            final JFormattedTextField dateTimeField = controller.get(JFormattedTextField.class, "dateTime");
            // Under the same constructor rules, 124, 2, 5 is 5 March 2024; the field shows it with
            // slashes and seconds.
            assertEquals("2024/03/05 13:45:30", dateTimeField.getText());
            dateTimeField.setText("2024/03/05 13:45:31");
            // commitEdit moves the typed text into the field's value so getDate sees second 31;
            // without it the field would still hold the earlier value.
            dateTimeField.commitEdit();
            assertEquals(new Date(124, 2, 5, 13, 45, 31), controller.getDate("dateTime"));
            controller.setBoolean("check", true);
            assertTrue(controller.getBoolean("check"));

            ComponentUtils.updateListBox(controller.get(JList.class, "list"),
                    new ListItem("One", 1), new ListItem("Two", 2), new ListItem("Three", 3));
            // List values are the item values as strings, so "1" and "3" select One and Three;
            // setText on the list then selects the single item with value "2".
            controller.setValues("list", new String[] {"1", "3"});
            assertArrayEquals(new String[] {"1", "3"}, controller.getValues("list"));
            controller.setText("list", "2");
            assertEquals("2", controller.getText("list"));
            // "colour" accepts "g" as one of its item values, while a value it does not hold reads
            // back as empty.
            controller.setText("colour", "g");
            assertEquals("g", controller.getText("colour"));
            // An editable combo keeps a value that is not among its items; a drop-down does not.
            controller.setText("combo", "Kiwi");
            assertEquals("Kiwi", controller.getText("combo"));
            controller.setText("colour", "Kiwi");
            assertEquals("", controller.getText("colour"));
            return null;
        });
    }

    @Test
    void messagesAreLookedUpAndFormatted() throws Exception {
        onEdt(() -> {
            final UIController controller = load();
            assertEquals("Hello {0}", controller.getMessage("greeting"));
            assertEquals("Hello Bob", controller.formatMessage("greeting", "Bob"));
            assertEquals("${missing}", controller.getMessage(" missing "));
            assertEquals("${missing}", controller.formatMessage("missing", "Bob"));
            return null;
        });
    }

    @Test
    void clickAndChangeEventsReachTheirHandlers() throws Exception {
        final List<Object> events = new ArrayList<>();
        final List<Object> checks = new ArrayList<>();
        final List<Object> lists = new ArrayList<>();
        final UIController controller = onEdt(() -> {
            final UIController result = load();
            // Event names match regardless of case, as "Change" and "change" both connect; an
            // unknown event, or a component without that event, is rejected.
            result.connect("openButton", "click", events::add);
            result.connect("name", "Change", events::add);
            result.connect("check", "change", checks::add);
            result.connect("list", "change", lists::add);
            assertThrows(IllegalArgumentException.class, () -> result.connect("name", "drag", events::add));
            assertThrows(IllegalArgumentException.class, () -> result.connect("image", "change", events::add));

            final JButton button = result.get(JButton.class, "openButton");
            // The click is sent as a raw MOUSE_CLICKED event, so the first recorded event is that
            // MouseEvent.
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            result.get(JCheckBox.class, "check").doClick();
            final JList<ListItem> list = result.get(JList.class, "list");
            // The assertion below allows exactly one list event across both this refill and the
            // selection that follows.
            ComponentUtils.updateListBox(list, new ListItem("One", 1), new ListItem("Two", 2));
            list.setSelectedIndex(1);
            result.setText("name", "typed");
            return result;
        });
        // An empty trip through onEdt comes before the assertions, which read the handler lists
        // outside the block that filled them.
        onEdt(() -> null);
        assertTrue(events.get(0) instanceof MouseEvent);
        // At least two events are expected, the click and one or more from the text change, since
        // a text change may be reported more than once.
        assertTrue(events.size() >= 2, () -> "events: " + events);
        assertEquals(1, checks.size(), () -> "check events: " + checks);
        assertEquals(1, lists.size(), () -> "list events: " + lists);
        // The controller is read back through onEdt because it is now used outside the block that
        // created it.
        assertEquals("typed", onEdt(() -> controller.getText("name")));
    }
}
