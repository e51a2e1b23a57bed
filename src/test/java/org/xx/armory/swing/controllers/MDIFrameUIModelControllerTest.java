/*
 * Checks MDIFrameUIModelController, which loads a desktop frame with a status bar, opens child
 * panes under a key so that each key builds its pane only once and later calls bring it back to
 * front, and shows a glass-pane desktop only while a modal internal frame is open. The second test
 * checks that an InternalFramePane copies its title and icon to the JInternalFrame that owns it,
 * and keeps doing so after later changes. Both tests run on the event dispatch thread through
 * onEdt.
 */
package org.xx.armory.swing.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.components.InternalFramePane;

class MDIFrameUIModelControllerTest {

    @Test
    void opensEachChildOnceAndActivatesItLater() throws Exception {
        onEdt(() -> {
            final MdiFrame frame = new MdiFrame();
            final MDIFrameUIModelController controller = new MDIFrameUIModelController(frame);
            controller.load();
            frame.setVisible(true);
            assertEquals("Desktop", frame.getTitle());
            // The status bar sits directly in the frame's content pane.
            assertSame(frame.getContentPane(), controller.getStatusBar().getParent());

            final AtomicInteger made = new AtomicInteger();
            // The supplier runs only when no pane is open under the key. The new pane is wrapped
            // in an internal frame titled from the pane.
            controller.openChild("a", () -> {
                made.incrementAndGet();
                return new ChildPane();
            });
            final InternalFramePane first = controller.getSelectedChild();
            assertNotNull(first);
            assertEquals("Child", first.getOwner().getTitle());

            final JInternalFrame other = new JInternalFrame("other");
            controller.addChild(other);
            assertSame(other, controller.getDesktop().getSelectedFrame());
            // Selecting a plain JInternalFrame that holds no InternalFramePane makes
            // getSelectedChild return null.
            assertNull(controller.getSelectedChild());

            // The key " a " matches "a" once blanks are trimmed, so the supplier is not run again
            // and the existing pane is reselected.
            controller.openChild(" a ", ChildPane::new);
            assertEquals(1, made.get());
            assertSame(first, controller.getSelectedChild());

            // Closing the pane's frame frees its key, so opening "a" again builds a new pane.
            first.getOwner().doDefaultCloseAction();
            controller.openChild("a", ChildPane::new);
            assertNotSame(first, controller.getSelectedChild());

            // A frame open on the glass-pane desktop shows it, and closing the frame hides it.
            final JDesktopPane modal = (JDesktopPane) frame.getGlassPane();
            // The flags mean the frame cannot be resized but can be closed.
            final JInternalFrame dialog = new JInternalFrame("modal", false, true);
            modal.add(dialog);
            modal.getDesktopManager().openFrame(dialog);
            assertTrue(modal.isVisible());
            dialog.setClosed(true);
            assertFalse(modal.isVisible());
            // The frame was made visible, so it is disposed to release its window.
            frame.dispose();
            return null;
        });
    }

    @Test
    void paneTitleAndIconFollowToItsInternalFrame() throws Exception {
        onEdt(() -> {
            final ChildPane pane = new ChildPane();
            // The pane's own controller is already loaded before any frame owns it, and it reads
            // the text "Child".
            assertEquals("Child", pane.controller().getText("label"));
            final JInternalFrame frame = new JInternalFrame();
            // setOwner installs the pane as the frame's content pane and copies the pane's title
            // and icon onto the frame.
            pane.setOwner(frame);
            assertSame(pane, frame.getContentPane());
            assertEquals("Child", frame.getTitle());
            assertNotNull(frame.getFrameIcon());

            // Later title and icon changes on the pane reach the frame, and a null icon clears the
            // frame's icon.
            pane.setTitle("Renamed");
            assertEquals("Renamed", frame.getTitle());
            pane.setIcon(null);
            assertNull(frame.getFrameIcon());
            assertTrue(pane.controller().get(JLabel.class, "label").isVisible());
            return null;
        });
    }
}
