/*
 * Exercises components that work without a dialog. The status bar, ruler, image box and button bar
 * are tested on the event dispatch thread, while grid constraints, list items and multicast
 * listeners are tested as plain objects. Each assertion pins down a size, an argument check or an
 * ordering rule.
 */
package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class StandaloneComponentsTest {

    @Test
    void statusBarRulerImageBoxAndButtonBarLayOutTheirParts() throws Exception {
        onEdt(() -> {
            final StatusBar statusBar = new StatusBar();
            final JLabel message = new JLabel("Ready");
            // A spring pane reports an unbounded maximum width, which lets it take the spare room
            // in the bar.
            statusBar.addPane(message).setSpring(true);
            statusBar.addPane(new JLabel("1/2"));
            assertEquals(Integer.MAX_VALUE, statusBar.getPane(0).getComponent().getMaximumSize().width);
            assertEquals(2, statusBar.getComponentCount());
            // The same component cannot be added as a second pane, and pane indexes stop at the
            // pane count.
            assertThrows(IllegalArgumentException.class, () -> statusBar.addPane(message));
            assertThrows(IndexOutOfBoundsException.class, () -> statusBar.getPane(2));
            // The insets follow the last margin set, however often it is set.
            statusBar.getPane(1).setMargin(new Insets(0, 4, 0, 4));
            statusBar.getPane(1).setMargin(new Insets(0, 4, 0, 4));
            assertEquals(new Insets(0, 4, 0, 4), statusBar.getPane(1).getComponent().getInsets());

            final Ruler ruler = new Ruler(Ruler.Y_AXIS, BorderType.LOWERED);
            // A vertical ruler is 12 pixels wide and can grow in height without limit.
            assertEquals(new Dimension(12, Integer.MAX_VALUE), ruler.getMaximumSize());
            // Axis 2 is rejected when the ruler is constructed.
            assertThrows(IllegalArgumentException.class, () -> new Ruler(2, BorderType.SOLID));

            final ImageBox imageBox = new ImageBox();
            imageBox.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            imageBox.setData(new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB));
            // The preferred size is the image plus its border: 100+2+2 gives 104 wide and 50+2+2
            // gives 54 high; the maximum size is pinned to the same value.
            assertEquals(new Dimension(104, 54), imageBox.getPreferredSize());
            assertEquals(imageBox.getPreferredSize(), imageBox.getMaximumSize());

            final ButtonBar buttonBar = new ButtonBar();
            final Map<String, Action> actions = new LinkedHashMap<>();
            actions.put("ok", new AbstractAction("OK") {
                @Override
                public void actionPerformed(final ActionEvent event) {
                }
            });
            // A null action stands for a gap, which is rendered as a JLabel; the LinkedHashMap's
            // insertion order sets the order of the components.
            actions.put("gap", null);
            buttonBar.setActions(actions);
            assertEquals("OK", ((JButton) buttonBar.getComponent(0)).getText());
            assertInstanceOf(JLabel.class, buttonBar.getComponent(1));
            // Passing null clears every component from the bar.
            buttonBar.setActions(null);
            assertEquals(0, buttonBar.getComponentCount());
            return null;
        });
    }

    @Test
    void gridConstraintsItemsAndListenersFollowTheirRules() {
        final GBC gbc = new GBC(0, 3, 2, 2).setMargin(4);
        // The text puts the second coordinate first: (0,3) with spans of 2 and 2 gives 3-4 and
        // 0-1, while (1,0) without spans gives [0,1], a single cell with no range.
        assertEquals("[3-4,0-1]", gbc.toString());
        assertEquals(4, gbc.insets.left);
        assertEquals("[0,1]", new GBC(1, 0).toString());

        // Items compare equal on their value alone, ignoring the text, and the string " 5 " counts
        // as equal to the number 5.
        assertEquals(new ListItem("Five", 5), new ListItem("5", " 5 "));
        assertNotEquals(new ListItem("Five", 5), new ListItem("Five", 6));

        final List<String> calls = new ArrayList<>();
        final MultiCastListener<VerificationListener, VerificationEvent> listeners = new MultiCastListener<>();
        final VerificationListener first = new VerificationAdapter() {
            @Override
            public void error(final VerificationEvent event) {
                calls.add("first");
            }
        };
        listeners.add(first);
        listeners.add(new VerificationAdapter() {
            @Override
            public void error(final VerificationEvent event) {
                calls.add("second");
            }
        });
        // A null listener is added as well, and invokeEach still reaches both real listeners
        // without failing.
        listeners.add(null);
        final VerificationEvent event = new VerificationEvent(this, VerificationEvent.ERROR,
                org.xx.armory.swing.components.verifiers.VerifiedStatus.REQUIRED_ERROR);
        listeners.invokeEach(event, VerificationListener::error);
        listeners.remove(first);
        listeners.invokeEach(event, VerificationListener::error);
        // Listeners are called in the order they were added, and after first is removed only
        // second runs.
        assertEquals(List.of("first", "second", "second"), calls);
    }
}
