/*
 * Drives FormPane through modal showing, verification and focus handling. Each test builds the
 * pane on the event dispatch thread through onEdt and schedules what to do once the dialog
 * appears, using whenShowing or when. It then blocks in showModel until an action closes the
 * dialog, so the assertions that follow showModel run only after the modal loop returns. The
 * fields first, amount and code are filled so that verification passes unless a test breaks one of
 * them on purpose.
 */
package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;
import static org.xx.armory.swing.SwingTestSupport.when;
import static org.xx.armory.swing.SwingTestSupport.whenShowing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.components.verifiers.VerifiedStatus;

class DialogPaneTest {

    @Test
    void standardButtonsCloseWithTheirResults() throws Exception {
        // Each standard action name is mapped to the result that showModel should return; close
        // gives the same result as cancel.
        final Map<String, Integer> results = Map.of("ok", DialogPane.OK, "cancel", DialogPane.CANCEL,
                "yes", DialogPane.YES, "no", DialogPane.NO, "yes-to-all", DialogPane.YES_TO_ALL,
                "no-to-all", DialogPane.NO_TO_ALL, "abort", DialogPane.ABORT, "retry", DialogPane.RETRY,
                "ignore", DialogPane.IGNORE, "close", DialogPane.CANCEL);
        for (final Map.Entry<String, Integer> entry : results.entrySet()) {
            final int result = onEdt(() -> {
                final FormPane pane = new FormPane();
                pane.controller().setText("first", "abc");
                pane.controller().setNumber("amount", 5L);
                pane.controller().setText("code", "ABC");
                // The action is scheduled before showModel, because showModel blocks until the
                // dialog closes; the callback runs from the modal loop once the dialog is showing.
                whenShowing(FormPane.class, showing -> showing.controller().call(entry.getKey()));
                final int shown = ComponentUtils.showModel(new JFrame(), pane);
                // When showModel returns, the owner dialog is hidden and still carries the pane's
                // title.
                assertFalse(pane.getOwner().isVisible());
                assertEquals("Form", pane.getOwner().getTitle());
                return shown;
            });
            assertEquals(entry.getValue(), result, entry.getKey());
        }
    }

    @Test
    void rulesAreVerifiedBeforeAMarkedActionRuns() throws Exception {
        onEdt(() -> {
            final FormPane pane = new FormPane();
            final List<Object> submitted = new ArrayList<>();
            final List<VerifiedStatus> errors = new ArrayList<>();
            pane.controller().connect("submit", submitted::add);
            // Listens on the empty source name for verify-error events and collects each failing
            // status in order.
            pane.controller().connect("", "verify-error", event -> errors.add(((VerificationEvent) event).getStatus()));

            // The first failing field stands in the second tab, which is selected for it.
            pane.controller().setText("first", "abc");
            pane.controller().setText("code", "ABC");
            pane.controller().setNumber("amount", 11L);
            pane.controller().call("submit");
            assertEquals(List.of(VerifiedStatus.TOO_LARGE_ERROR), errors);
            assertEquals(1, pane.controller().get(JTabbedPane.class, "tabs").getSelectedIndex());

            // Each of the next four submits breaks exactly one rule: amount 0 is too small, a
            // lowercase code fails its format, an empty first is required, and six characters in
            // first fail its format. Each submit adds exactly one status.
            pane.controller().setNumber("amount", 0L);
            pane.controller().call("submit");
            pane.controller().setNumber("amount", 5L);
            pane.controller().setText("code", "abc");
            pane.controller().call("submit");
            pane.controller().setText("code", "ABC");
            pane.controller().setText("first", "");
            pane.controller().call("submit");
            pane.controller().setText("first", "abcdef");
            pane.controller().call("submit");
            assertEquals(List.of(VerifiedStatus.TOO_LARGE_ERROR, VerifiedStatus.TOO_SMALL_ERROR, VerifiedStatus.FORMAT_ERROR,
                    VerifiedStatus.REQUIRED_ERROR, VerifiedStatus.FORMAT_ERROR), errors);
            // The submit listener never fired while a rule was failing.
            assertTrue(submitted.isEmpty());

            pane.controller().setText("first", "abc");
            pane.controller().call("submit");
            assertEquals(1, submitted.size());
            assertEquals(5, errors.size());
            assertEquals("OK", pane.getDefaultButton().getText());
            return null;
        });
    }

    @Test
    void aTypedValueIsVerifiedWhenFocusLeaves() throws Exception {
        final FormPane form = onEdt(() -> {
            final FormPane pane = new FormPane();
            final JFormattedTextField amount = pane.controller().get(JFormattedTextField.class, "amount");
            // Focus can only move once the dialog is showing, so the steps are chained in order:
            // select the second tab, focus amount, wait until it owns the focus, type, move focus
            // to code, wait until amount loses focus, then cancel.
            whenShowing(FormPane.class, showing -> {
                pane.controller().get(JTabbedPane.class, "tabs").setSelectedIndex(1);
                amount.requestFocusInWindow();
                when(() -> amount.isFocusOwner() ? amount : null, focused -> {
                    amount.setText("5");
                    pane.controller().get(JTextField.class, "code").requestFocusInWindow();
                    // The cancel is posted behind the events already queued, so the handling set
                    // off by the focus change runs before the dialog closes.
                    when(() -> amount.isFocusOwner() ? null : amount, left -> SwingUtilities.invokeLater(
                            () -> pane.controller().call("cancel")));
                });
            });
            ComponentUtils.showModel(new JFrame(), pane);
            return pane;
        });
        final JFormattedTextField amount = form.controller().get(JFormattedTextField.class, "amount");
        // Typing "5" and then leaving the field committed the text as a Long value.
        assertEquals(5L, amount.getValue());
        assertTrue(amount.isOpaque());
    }
}
