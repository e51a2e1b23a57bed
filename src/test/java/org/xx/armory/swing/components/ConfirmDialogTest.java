package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;
import static org.xx.armory.swing.SwingTestSupport.whenShowing;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.ComponentUtils;

class ConfirmDialogTest {

    @Test
    void okAndCancelCloseWithTheirResults() throws Exception {
        final int ok = onEdt(() -> {
            final ConfirmDialog dialog = new ConfirmDialog("Delete it?", "It cannot be undone.");
            assertTrue(dialog.controller().getText("message").contains("Delete it?"));
            assertEquals("It cannot be undone.", dialog.controller().getText("detail"));
            whenShowing(ConfirmDialog.class, pane -> pane.controller().call("ok"));
            return ComponentUtils.showModel(new javax.swing.JFrame(), dialog);
        });
        assertEquals(DialogPane.OK, ok);

        final int cancel = onEdt(() -> {
            final ConfirmDialog dialog = new ConfirmDialog("Delete it?");
            assertFalse(dialog.controller().get(javax.swing.JScrollPane.class, "detail").isVisible());
            whenShowing(ConfirmDialog.class, pane -> pane.controller().call("cancel"));
            return ComponentUtils.showModel(new javax.swing.JFrame(), dialog);
        });
        assertEquals(DialogPane.CANCEL, cancel);
    }
}
