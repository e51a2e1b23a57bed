/*
 * Checks that a controller built from a UI description answers with messages, images, actions and
 * a version, and that the shared STANDARD and GLOBAL controllers answer from their own
 * descriptions. A missing message comes back as its key wrapped in ${...}, while a missing image,
 * action or version comes back as null.
 */
package org.xx.armory.swing.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.Action;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.StandardUIController;
import org.xx.armory.swing.UIControllers;

class StandardUIModelControllerTest {

    @Test
    void givesMessagesActionsImagesAndVersion() {
        // The description name carries surrounding spaces, and the test expects them to be
        // ignored.
        final StandardUIController sample = new StandardUIModelController(" org.xx.armory.swing.builders.Sample ");
        assertEquals("Hello Ann", sample.formatMessage("hello", "Ann"));
        assertEquals("${missing}", sample.getMessage("missing"));
        assertEquals("${missing}", sample.formatMessage("missing", 1));
        assertNotNull(sample.getImage("logo"));
        assertNull(sample.getImage("missing"));
        assertNull(sample.getVersion());

        // A standard action wins over a declared one of the same name.
        assertEquals("OK", sample.getAction("ok").getValue(Action.NAME));
        final SimpleAction run = sample.getAction("run");
        assertNotNull(run.getValue(Action.SMALL_ICON));
        assertTrue(run.isCauseVerification());
        assertFalse(run.isEnabled());
        // Renaming the returned action leaves later lookups unchanged, so a caller's edits to an
        // action it got are never seen by others.
        run.putValue(Action.NAME, "Changed");
        assertEquals("Run", sample.getAction("run").getValue(Action.NAME));
        assertNull(sample.getAction("missing"));

        assertEquals("(All)", UIControllers.STANDARD.getMessage("item-all"));
        assertNotNull(UIControllers.STANDARD.getImage("yes-small"));
        assertEquals("Test Application", UIControllers.GLOBAL.getMessage("application-title"));
        assertEquals("1.2.3", UIControllers.GLOBAL.getVersion().toString());
    }
}
