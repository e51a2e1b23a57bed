/*
 * Shows each standard dialog modally and checks what it displays and what it gives back after the
 * user's choice. The show helper builds on onEdt and whenShowing: it schedules the action for the
 * pane's own class and then blocks in showModel. The action therefore runs from the modal loop,
 * and the result returned is the one that action caused. Results read after show, such as
 * getTextResult, reflect the closed dialog. The ProgressDialog tests use a scripted runner whose
 * load, execute and close steps write to shared lists, with latches and hooks timing cancels and
 * suspends against the worker thread.
 */
package org.xx.armory.swing.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.xx.armory.swing.SwingTestSupport.onEdt;
import static org.xx.armory.swing.SwingTestSupport.when;
import static org.xx.armory.swing.SwingTestSupport.whenShowing;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.xx.armory.swing.Application;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.SwingTestSupport;

class StandardDialogsTest {

    /**
     * Shows a dialog modally, runs the action once it shows, and gives the dialog's result.
     */
    private static <P extends DialogPane> int show(final P pane, final java.util.function.Consumer<P> action) throws Exception {
        return onEdt(() -> {
            @SuppressWarnings("unchecked")
            final Class<P> paneClass = (Class<P>) pane.getClass();
            whenShowing(paneClass, action);
            return ComponentUtils.showModel(new JFrame(), pane);
        });
    }

    @Test
    void confirmDialogShowsMessageAndOptionalDetail() throws Exception {
        final ConfirmDialog withDetail = onEdt(() -> new ConfirmDialog("Delete it?", "It cannot be undone."));
        assertTrue(withDetail.controller().getText("message").contains("Delete it?"));
        assertEquals("It cannot be undone.", withDetail.controller().getText("detail"));
        assertEquals(DialogPane.OK, show(withDetail, pane -> pane.controller().call("ok")));

        final ConfirmDialog withoutDetail = onEdt(() -> new ConfirmDialog("Delete it?"));
        assertFalse(withoutDetail.controller().get(JScrollPane.class, "detail").isVisible());
        assertEquals(DialogPane.CANCEL, show(withoutDetail, pane -> pane.controller().call("cancel")));
    }

    @Test
    void errorDialogShowsAndCopiesTheStackTrace() throws Exception {
        final ErrorDialog<IllegalStateException> dialog = onEdt(() -> new ErrorDialog<>(new IllegalStateException("boom")));
        assertTrue(dialog.controller().getText("message").contains("An error has occurred."));
        assertEquals("boom", dialog.controller().getText("detail"));
        // Until show-more runs, the stack-trace area is hidden and Copy is disabled; find locates
        // the Copy button by its text in the component tree.
        assertFalse(dialog.controller().get(JScrollPane.class, "more").isVisible());
        final JButton copy = SwingTestSupport.find(dialog, JButton.class, button -> "Copy".equals(button.getText()));
        assertFalse(copy.isEnabled());

        // show-more reveals the trace and enables Copy, copy-more puts the trace on the system
        // clipboard, and close ends the dialog with the CANCEL result.
        assertEquals(DialogPane.CANCEL, show(dialog, pane -> {
            pane.controller().call("show-more");
            pane.controller().call("copy-more");
            pane.controller().call("close");
        }));
        final String more = dialog.controller().getText("more");
        assertTrue(more.startsWith("java.lang.IllegalStateException: boom"), more);
        assertTrue(dialog.controller().get(JScrollPane.class, "more").isVisible());
        assertTrue(copy.isEnabled());
        assertEquals(more, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        // A null throwable is accepted, and the message then reports that it is null.
        assertTrue(onEdt(() -> new ErrorDialog<>(null)).controller().getText("message").contains("Throwable is null"));
    }

    @Test
    void lineInputDialogGivesTypedValuesAfterOkOnly() throws Exception {
        final Date date = new Date(120, 11, 14);
        // Each row holds an input type, an initial value, the getter for that type's result and
        // the value expected after OK. Numbers widen to Long, and a double currency becomes a
        // BigDecimal with the same digits, so 19.99 comes back as 19.99.
        final Object[][] cases = {
                {LineInputDialog.TEXT, "abc", (Function<LineInputDialog, Object>) LineInputDialog::getTextResult, "abc"},
                {LineInputDialog.PASSWORD, "secret", (Function<LineInputDialog, Object>) LineInputDialog::getPasswordResult, "secret"},
                {LineInputDialog.NUMBER, 42, (Function<LineInputDialog, Object>) LineInputDialog::getNumberResult, 42L},
                {LineInputDialog.PERCENT, 0.125, (Function<LineInputDialog, Object>) LineInputDialog::getPercentResult, 0.125},
                {LineInputDialog.CURRENCY, new BigDecimal("9.99"), (Function<LineInputDialog, Object>) LineInputDialog::getCurrencyResult,
                        new BigDecimal("9.99")},
                {LineInputDialog.CURRENCY, 19.99, (Function<LineInputDialog, Object>) LineInputDialog::getCurrencyResult,
                        new BigDecimal("19.99")},
                {LineInputDialog.DATE, date, (Function<LineInputDialog, Object>) LineInputDialog::getDateResult, date},
        };
        for (final Object[] c : cases) {
            @SuppressWarnings("unchecked")
            final Function<LineInputDialog, Object> result = (Function<LineInputDialog, Object>) c[2];
            final LineInputDialog ok = onEdt(() -> new LineInputDialog("Value?", (Integer) c[0], c[1]));
            assertEquals(DialogPane.OK, show(ok, pane -> pane.controller().call("ok")));
            assertEquals(c[3], result.apply(ok));

            final LineInputDialog cancel = onEdt(() -> new LineInputDialog("Value?", (Integer) c[0], c[1]));
            assertEquals(DialogPane.CANCEL, show(cancel, pane -> pane.controller().call("cancel")));
            // After cancel, each result getter gives null, even though an initial value was
            // supplied.
            assertNull(result.apply(cancel));
        }

        final LineInputDialog typed = onEdt(() -> new LineInputDialog("Value?", LineInputDialog.NUMBER, null));
        show(typed, pane -> {
            final JFormattedTextField field = pane.controller().get(JFormattedTextField.class, "numberValue");
            field.setText("1,234");
            try {
                field.commitEdit();
            } catch (final java.text.ParseException ex) {
                throw new IllegalStateException(ex);
            }
            pane.controller().call("ok");
        });
        assertEquals(1234L, typed.getNumberResult());
        // A DATE dialog rejects a String as its initial value when it is constructed.
        assertThrows(IllegalArgumentException.class, () -> onEdt(() -> new LineInputDialog("?", LineInputDialog.DATE, "today")));
    }

    @Test
    void linesInputDialogGivesTheTextAfterOk() throws Exception {
        final LinesInputDialog dialog = onEdt(() -> new LinesInputDialog("Notes?", "a\nb"));
        assertEquals(DialogPane.OK, show(dialog, pane -> {
            // Text appended to the area before OK becomes part of the result, along with the
            // newline that joins it.
            pane.controller().get(JTextArea.class, "textValue").append("\nc");
            pane.controller().call("ok");
        }));
        assertEquals("a\nb\nc", dialog.getTextResult());
    }

    @Test
    void confirmInputDialogClosesOnlyOnTheExpectedValue() throws Exception {
        final List<String> seen = new ArrayList<>();
        // The expected value is padded with spaces, but the prompt shows it trimmed.
        final ConfirmInputDialog dialog = onEdt(() -> new ConfirmInputDialog(" DELETE "));
        assertTrue(dialog.controller().getText("prompt").contains("Type DELETE to confirm."));
        // "delete" differs in case, so OK shows a modal warning popup instead of closing. The
        // popup handler is therefore set up first: call("ok") returns only after that handler has
        // recorded the popup and dismissed it. The field is then empty, and "DELETE " with a
        // trailing space is accepted, so the comparison ignores surrounding spaces but not case.
        assertEquals(DialogPane.OK, show(dialog, pane -> {
            pane.controller().setText("value", "delete");
            whenShowing(PopupDialog.class, popup -> {
                seen.add(popup.getTitle());
                seen.add(popup.controller().getText("message"));
                popup.controller().call("ok");
            });
            pane.controller().call("ok");
            seen.add(pane.controller().getText("value"));
            pane.controller().setText("value", "DELETE ");
            pane.controller().call("ok");
        }));
        assertEquals(List.of("Warning", "The typed value does not match.", ""), seen);
    }

    @Test
    void popupDialogShowsTheMessageWithItsType() throws Exception {
        final String[] names = {"prompt", "warn", "fail"};
        final String[] titles = {"Information", "Warning", "Error"};
        // The loop indexes names and titles by type - 1, so it relies on the three types being
        // numbered one after another from 1; exactly the label of the current type is visible.
        for (int type = PopupDialog.PROMPT; type <= PopupDialog.FAIL; type++) {
            final int popupType = type;
            final PopupDialog dialog = onEdt(() -> new PopupDialog(popupType, "Saved."));
            assertEquals("Saved.", dialog.controller().getText("message"));
            for (int i = 0; i < names.length; i++) {
                assertEquals(i == type - 1, dialog.controller().get(JLabel.class, names[i]).isVisible());
            }
            assertEquals(DialogPane.OK, show(dialog, pane -> pane.controller().call("ok")));
            assertEquals(titles[type - 1], dialog.getOwner().getTitle());
        }
        // Type 0 lies below the first type and is rejected.
        assertThrows(IllegalArgumentException.class, () -> onEdt(() -> new PopupDialog(0, "?")));
    }

    @Test
    void aboutDialogShowsTheApplicationAndSystemProperties() throws Exception {
        // The About texts checked below come from the application of the test process, so it is
        // created first.
        SwingTestSupport.application();
        final List<String> names = new ArrayList<>();
        final AboutDialog dialog = onEdt(AboutDialog::new);
        assertEquals("About Test Application", dialog.getTitle());
        assertTrue(dialog.controller().getText("app-product-name").contains("Test Product"));
        assertEquals("1.2.3", dialog.controller().getText("app-version"));
        assertEquals("(c) Test", dialog.controller().getText("app-copyright"));
        show(dialog, pane -> {
            final JTable table = pane.controller().get(JTable.class, "sys-properties");
            // The property table can still be empty when the dialog first shows, so when keeps
            // polling until it has a row; the rows are then read and the dialog closed.
            when(() -> table.getRowCount() > 0 ? table : null, filled -> {
                for (int row = 0; row < filled.getRowCount(); row++) {
                    names.add((String) filled.getModel().getValueAt(row, 0));
                }
                pane.controller().call("close");
            });
        });
        assertTrue(names.contains("java.version"));
        assertTrue(names.stream().allMatch(name -> name.matches("(java|user|os)\\..+")), names::toString);
    }

    /**
     * A runner of the given items; an item "bad" fails, the hook runs before the first item, and
     * closing adds "closed" to the executed items.
     */
    private static ProgressDialog.ProgressRunner<String> runner(final List<String> items, final List<String> executed,
                                                               final CountDownLatch loaded, final Runnable beforeFirst) {
        return new ProgressDialog.ProgressRunner<>() {
            @Override
            public String getTitle() {
                return "Work";
            }

            @Override
            protected Collection<String> load() {
                try {
                    // load waits on the latch before it answers, which lets a test act while the
                    // dialog is still loading.
                    loaded.await();
                } catch (final InterruptedException ex) {
                    throw new IllegalStateException(ex);
                }
                if (items == null) {
                    throw new IllegalStateException("cannot load");
                }
                return items;
            }

            @Override
            public void close() throws Exception {
                super.close();
                executed.add("closed");
            }

            @Override
            protected String getCurrent(final int index, final String value) {
                return "doing " + value;
            }

            @Override
            protected void execute(final int index, final String value) {
                // The hook runs on the worker thread, inside the first item and before that item
                // is recorded.
                if (index == 0) {
                    beforeFirst.run();
                }
                executed.add(value);
                // "bad" is recorded before it throws, so it appears among the executed items even
                // though it counts as failed.
                if ("bad".equals(value)) {
                    throw new IllegalArgumentException(value);
                }
            }
        };
    }

    @Test
    void progressDialogRunsSuspendsAndResumes() throws Exception {
        final List<String> executed = new ArrayList<>();
        final List<String> whileSuspended = new ArrayList<>();
        // Single-element arrays let the lambdas refer to the dialog and the worker before either
        // is assigned.
        final ProgressDialog[] dialog = new ProgressDialog[1];
        final Thread[] worker = new Thread[1];
        dialog[0] = onEdt(() -> new ProgressDialog(runner(List.of("a", "bad", "c"), executed, new CountDownLatch(0), () -> {
            worker[0] = Thread.currentThread();
            // Suspend is requested on the UI thread from inside the first item, and the test
            // expects the worker to pause after "a".
            SwingUtilities.invokeLater(() -> dialog[0].suspend());
        })));
        // Once suspended, the title ends with " (suspended)"; the polled callback takes a snapshot
        // of the executed items and resumes. The result is still OK even though one item failed.
        assertEquals(DialogPane.OK, show(dialog[0], pane -> when(() -> pane.getTitle().endsWith(" (suspended)") ? pane : null,
                suspended -> {
                    whileSuspended.addAll(executed);
                    suspended.resume();
                })));
        assertEquals(List.of("a"), whileSuspended);
        // A finished run closes its runner once and stops its worker.
        assertEquals(List.of("a", "bad", "c", "closed"), executed);
        worker[0].join(5000);
        assertFalse(worker[0].isAlive());
        // Of the 3 items, "a" and "c" succeeded and "bad" failed.
        assertEquals("3 items: 2 succeeded, 1 failed", dialog[0].controller().getText("overview-status"));

        // With no item the run is done, and the overview stays as the initialisation wrote it.
        final ProgressDialog empty = onEdt(() -> new ProgressDialog(runner(List.of(), executed, new CountDownLatch(0), () -> { })));
        // The action does nothing, so the dialog closes with OK by itself when the empty run ends.
        assertEquals(DialogPane.OK, show(empty, pane -> { }));
        assertEquals("0 items: 0 succeeded, 0 failed", empty.controller().getText("overview-status"));
    }

    @Test
    void progressDialogCancelledWhileLoadingRunsNothing() throws Exception {
        final List<String> executed = new ArrayList<>();
        final CountDownLatch loaded = new CountDownLatch(1);
        final ProgressDialog dialog = onEdt(() -> new ProgressDialog(runner(List.of("a", "b"), executed, loaded, () -> { })));
        // Cancel is called while current-status still reads "Initializing...", and only then is
        // load released. No item runs, only the runner's close is recorded, and the result is
        // CANCEL.
        assertEquals(DialogPane.CANCEL, show(dialog, pane -> when(
                () -> "Initializing...".equals(pane.controller().getText("current-status")) ? pane : null, loading -> {
                    loading.controller().call("cancel");
                    loaded.countDown();
                })));
        assertEquals(List.of("closed"), executed);
    }

    @Test
    @Timeout(60)
    void progressDialogCancelsWhileAnItemRuns() throws Exception {
        final List<String> executed = new ArrayList<>();
        final CountDownLatch cancelled = new CountDownLatch(1);
        final boolean[] cancelledDuringItem = new boolean[1];
        final ProgressDialog[] dialog = new ProgressDialog[1];
        // The first item waits for a cancel on the UI thread, which does not wait for the item.
        dialog[0] = onEdt(() -> new ProgressDialog(runner(List.of("a", "b"), executed, new CountDownLatch(0), () -> {
            SwingUtilities.invokeLater(() -> {
                dialog[0].cancel();
                cancelled.countDown();
            });
            try {
                // The worker waits up to five seconds for the cancel; true means the UI thread
                // cancelled while this item was still running, rather than waiting for it to
                // finish.
                cancelledDuringItem[0] = cancelled.await(5, TimeUnit.SECONDS);
            } catch (final InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        })));
        assertEquals(DialogPane.CANCEL, show(dialog[0], pane -> { }));
        assertTrue(cancelledDuringItem[0]);
        // "a" ran and "b" never started, yet the runner was still closed.
        assertEquals(List.of("a", "closed"), executed);
    }

    @Test
    @Timeout(60)
    void progressDialogShowsAFailingInitialisation() throws Exception {
        final List<String> seen = new ArrayList<>();
        final ProgressDialog dialog = onEdt(() -> new ProgressDialog(runner(null, new ArrayList<>(), new CountDownLatch(0), () -> { })));
        // After the failure is shown, the dialog ends as cancelled by itself.
        assertEquals(DialogPane.CANCEL, show(dialog, pane -> whenShowing(PopupDialog.class, popup -> {
            seen.add(popup.getTitle());
            seen.add(popup.controller().getText("message"));
            popup.controller().call("ok");
        })));
        assertEquals("Error", seen.get(0));
        assertTrue(seen.get(1).contains("cannot load"), seen.get(1));
    }
}
