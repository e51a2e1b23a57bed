/*
 * Runs a batch job supplied as a ProgressRunner in a dialog with a progress bar and suspend,
 * resume and cancel buttons. Opening the window calls start, which loads the runner's items on the
 * worker. It then queues, for each item, a label update, the item's execution and a counter and
 * bar update, and finally completeRunner, which closes the runner and ends the dialog with OK or
 * CANCEL. The buttons only change taskStatus and notify. The worker reads that status before each
 * item, so suspend and cancel act between items, not during one.
 */
package org.xx.armory.swing.components;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JProgressBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.AbstractLifeCycle;
import org.xx.armory.commons.LifeCycle;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.DialogUtils;
import org.xx.armory.swing.UIUtils;

/**
 * Modal progress dialog that initializes a runner, then executes each item on a single worker
 * thread while UI updates hop to UIUtils.UPDATE_UI; the task status is guarded by taskLocker.
 */
public class ProgressDialog extends DialogPane {

    /**
     * Status moves from UNINITIALIZED to INITIALIZING to RUNNING, between RUNNING and WAITING, and
     * ends in DONE or CANCELLED; cancel can reach CANCELLED from any state before DONE.
     */
    private enum TaskStatus {
        UNINITIALIZED,
        INITIALIZING,
        RUNNING,
        WAITING,
        DONE,
        CANCELLED,
    }

    /**
     * Subclasses supply the items through load, a label per item through getCurrent and the work
     * per item through execute; the public index methods look the item up by position after
     * assertInitialized.
     */
    public static abstract class ProgressRunner<T> extends AbstractLifeCycle implements LifeCycle {

        /**
         * Filled only by initialize; list positions are the step indices the dialog passes to
         * getCurrent and execute.
         */
        private List<T> items;

        protected ProgressRunner() {
            items = new ArrayList<>();
        }

        public abstract String getTitle();

        public final int getSize() {
            return items.size();
        }

        @Override
        public final void initialize() throws Exception {
            super.initialize();

            var items = load();
            // A null result from load leaves the list empty, so the dialog sees zero items and
            // finishes at once as DONE.
            if (items != null) {
                this.items.addAll(items);
            }
        }

        /**
         * The label shown as the current status while this item runs; an index outside 0 to
         * getSize() - 1 fails in items.get.
         */
        public final String getCurrent(final int index) {
            assertInitialized();

            return getCurrent(index, items.get(index));
        }

        public final void execute(final int index) throws Exception {
            assertInitialized();

            execute(index, items.get(index));
        }

        protected abstract Collection<T> load();

        protected abstract String getCurrent(final int index, final T value);

        protected abstract void execute(final int index, final T value) throws Exception;
    }

    private final Logger logger = LoggerFactory.getLogger(ProgressDialog.class);

    /**
     * One worker thread, so initialization and every item run one after another in index order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Object taskLocker;

    private final BoundedRangeModel rangeModel;

    private ProgressRunner<?> runner;

    private TaskStatus taskStatus;

    /**
     * Items that returned normally and items that threw; both are reset after a successful
     * initialization, and their sum drives the bar.
     */
    private int success, fail;

    public ProgressDialog(final ProgressRunner<?> runner) {
        this.runner = Validators.notNull(runner, "runner");
        // Range 0 to 100, so the bar value is a percentage computed in updateRunnerStepRun.
        this.rangeModel = new DefaultBoundedRangeModel(0, 0, 0, 100);

        taskLocker = new Object();
        taskStatus = TaskStatus.UNINITIALIZED;

        success = 0;
        fail = 0;

        setTitle(runner.getTitle());

        var progress = controller().get(JProgressBar.class, "progress");
        progress.setStringPainted(true);
        progress.setBorderPainted(false);
        var progressPreferredSize = progress.getPreferredSize();
        // Only the width is forced to 540; the height stays at the bar's own preferred height.
        progressPreferredSize.width = 540;
        progress.setPreferredSize(progressPreferredSize);
        progress.setModel(rangeModel);

        // These handlers only change the status; buttons and title are refreshed by the next UI
        // update stage.
        controller().connect("suspend", evt -> suspend());
        controller().connect("resume", evt -> resume());
        controller().connect("cancel", evt -> cancel());

        controller().disable("suspend");
        controller().disable("resume");
    }

    /**
     * Only an UNINITIALIZED dialog starts work; DONE or CANCELLED is ignored and a second start
     * while active throws.
     */
    public void start() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case UNINITIALIZED -> {
                    // The chain shows the initializing text, initializes the runner on the worker,
                    // shows the item count, then always reaches runnerInitializedCallback, because
                    // whenComplete also receives a failure; a failed initialization skips
                    // updateRunnerInitialized.
                    CompletableFuture.runAsync(this::updateRunnerInitializing, UIUtils.UPDATE_UI)
                            .thenAcceptAsync(dummy -> initializeRunner(), executor)
                            .thenAcceptAsync(dummy -> updateRunnerInitialized(), UIUtils.UPDATE_UI)
                            .whenCompleteAsync((dummy, throwable) -> runnerInitializedCallback(throwable), UIUtils.UPDATE_UI);
                    taskStatus = TaskStatus.INITIALIZING;
                    taskLocker.notifyAll();
                }
                case DONE, CANCELLED -> {
                }
                default -> throw new IllegalStateException("illegal task status: " + taskStatus);
            }
        }
    }

    /**
     * Wraps the checked exception so it can be thrown inside a CompletableFuture stage; it then
     * reaches runnerInitializedCallback as the throwable.
     */
    private void initializeRunner() {
        try {
            runner.initialize();
        }
        catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void runnerInitializedCallback(final Throwable throwable) {
        if (throwable != null) {
            // After the failure is shown the run ends as cancelled.
            DialogUtils.fail(getOwner(), throwable.getMessage());
            // From INITIALIZING this sets CANCELLED, so completeRunner ends the dialog with
            // CANCEL.
            cancel();
            completeRunner();
        }
        else {
            synchronized (taskLocker) {
                success = 0;
                fail = 0;

                // Each pass appends three stages to the previous task, so item i starts only after
                // item i - 1 is shown as done; three items give nine stages before the
                // completeRunner stage.
                var task = CompletableFuture.<Void>completedFuture(null);
                for (var i = 0; i < runner.getSize(); i++) {
                    // Effectively final copy of the loop counter for the lambdas.
                    var index = i;

                    task = task.thenAcceptAsync(dummy -> updateRunnerStepRunning(index), UIUtils.UPDATE_UI)
                            .thenAcceptAsync(dummy -> executeRunnerStep(index), executor)
                            .thenAcceptAsync(dummy -> updateRunnerStepRun(index), UIUtils.UPDATE_UI);
                }

                // Runs after the last step even when steps were skipped because of cancellation;
                // with zero items it runs at once.
                task.thenAcceptAsync(dummy -> completeRunner(), UIUtils.UPDATE_UI);

                // A cancel while the runner was loading stands, so every step is skipped; with
                // nothing to do the run is done.
                if (taskStatus != TaskStatus.CANCELLED) {
                    taskStatus = runner.getSize() > 0 ? TaskStatus.RUNNING : TaskStatus.DONE;
                }
                taskLocker.notifyAll();
            }
        }
    }

    private void executeRunnerStep(final int index) {
        synchronized (taskLocker) {
            // Blocks here while suspended; a false result means cancelled or interrupted, and the
            // item is skipped.
            if (!waitRunningSignal()) {
                return;
            }
        }

        // The item runs outside the lock, so suspend, cancel and the button updates on the UI
        // thread do not wait for it.
        try {
            runner.execute(index);
            // The counters are changed outside the lock, here on the worker thread.
            success++;
        }
        catch (Exception ex) {
            // The failure is counted, not rethrown, so the chain goes on with the next item.
            fail++;
        }

        synchronized (taskLocker) {
            // Marks DONE after the last index so completeRunner reports success with done(OK).
            if (index >= runner.getSize() - 1) {
                taskStatus = TaskStatus.DONE;
                taskLocker.notifyAll();
            }
        }
    }

    private void completeRunner() {
        // done() only hides the dialog, so the runner is closed and the worker stopped here.
        closeRunner();
        executor.shutdown();
        synchronized (taskLocker) {
            switch (taskStatus) {
                // Any status other than DONE, such as CANCELLED, closes with done(CANCEL).
                case DONE -> done(OK);
                default -> done(CANCEL);
            }
        }
    }

    /**
     * A failing close is only logged, so the dialog still ends.
     */
    private void closeRunner() {
        try {
            runner.close();
        }
        catch (Exception ex) {
            logger.warn("cannot close progress runner", ex);
        }
    }

    private void updateRunnerInitializing() {
        controller().setText("current-status", controller().getMessage("initializing"));
        // Hidden until the item count is known.
        controller().hide("overview-status");
        rangeModel.setValue(0);
        updateButtons();
        pack();
    }

    private void updateRunnerInitialized() {
        controller().setText("current-status", "");
        controller().show("overview-status");
        // Uses the formatted "overview" message with total, success and fail; all counts are zero
        // at this point.
        controller().setText("overview-status", controller().formatMessage("overview", runner.getSize(), success, fail));
        rangeModel.setValue(0);
        updateButtons();
        pack();
    }

    private void updateRunnerStepRunning(final int index) {
        UIUtils.assertUIThread();
        // Upper bound is size - 1, so the index must name an existing item.
        Validators.validIndex(index, "index", runner.getSize() - 1);

        // Shows the label of the item about to run.
        controller().setText("current-status", runner.getCurrent(index));

        pack();
    }

    private void updateRunnerStepRun(final int index) {
        UIUtils.assertUIThread();

        var total = runner.getSize();
        // Skipped items are not counted, so after a cancel the bar stays short of 100.
        var finished = success + fail;

        Validators.validIndex(index, "index", total - 1);

        controller().show("overview-status");
        controller().setText("overview-status", controller().formatMessage("overview", total, success, fail));

        // Integer division floors the percentage: total 8 with 3 finished gives 300 / 8 = 37;
        // total is at least 1 here because steps exist only when items do.
        rangeModel.setValue(finished * 100 / total);

        updateButtons();

        pack();
    }

    /**
     * Reads the status under the lock and sets the three buttons and the title; WAITING appends
     * the suspended suffix to the runner's title.
     */
    private void updateButtons() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case UNINITIALIZED -> {
                    controller().disable("suspend");
                    controller().disable("resume");
                    controller().enable("cancel");
                }
                case INITIALIZING -> {
                    controller().disable("suspend");
                    controller().disable("resume");
                    controller().enable("cancel");
                }
                case RUNNING -> {
                    controller().disable("resume");
                    controller().enable("suspend");
                    controller().enable("cancel");

                    setTitle(runner.getTitle());
                }
                case WAITING -> {
                    controller().disable("suspend");
                    controller().enable("resume");
                    controller().enable("cancel");

                    setTitle(runner.getTitle() + controller().getMessage("suspended-suffix"));
                }
                case DONE -> {
                    controller().disable("suspend");
                    controller().disable("resume");
                    controller().disable("cancel");
                }
                case CANCELLED -> {
                    controller().disable("suspend");
                    controller().disable("resume");
                    controller().disable("cancel");
                }
            }
        }
    }

    /**
     * Caller must hold taskLocker, since wait needs its monitor. An interrupt from shutdownNow
     * makes the step return false. The loop waits again if a wake-up still finds WAITING. It
     * returns true only for RUNNING and false for CANCELLED.
     */
    private boolean waitRunningSignal() {
        if (Thread.interrupted()) {
            return false;
        }

        while (taskStatus == TaskStatus.WAITING) {
            try {
                taskLocker.wait();
            }
            catch (InterruptedException ignore) {
                return false;
            }
        }

        switch (taskStatus) {
            case CANCELLED -> {
                return false;
            }
            case RUNNING -> {
                return true;
            }
            default -> throw new IllegalStateException("illegal task status: " + taskStatus);
        }
    }

    /**
     * Only a RUNNING task is suspended; the item in progress finishes and the next one waits in
     * waitRunningSignal.
     */
    public final void suspend() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case RUNNING -> {
                    taskStatus = TaskStatus.WAITING;
                    taskLocker.notifyAll();
                }
                default -> {
                }
            }
        }
    }

    /**
     * Wakes the worker blocked in waitRunningSignal; has no effect unless the status is WAITING.
     */
    public final void resume() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case WAITING -> {
                    taskStatus = TaskStatus.RUNNING;
                    taskLocker.notifyAll();
                }
                default -> {
                }
            }
        }
    }

    /**
     * The worker, on waking or at its next step, sees CANCELLED and skips every remaining item;
     * completeRunner then ends with CANCEL, and an item already running is not interrupted.
     */
    public final void cancel() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case UNINITIALIZED, INITIALIZING, RUNNING, WAITING -> {
                    taskStatus = TaskStatus.CANCELLED;
                    taskLocker.notifyAll();
                }
                default -> {
                }
            }
        }
    }

    /**
     * Closing is allowed only once the task has ended.
     */
    public final boolean canClose() {
        synchronized (taskLocker) {
            switch (taskStatus) {
                case DONE, CANCELLED -> {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public void windowOpened(final WindowEvent event) {
        super.windowOpened(event);
        start();
    }

    @Override
    public void windowClosing(final WindowEvent event) {
        // Closing the window is ignored while the task is active, so the user has to cancel first.
        if (canClose()) {
            closeRunner();
            super.windowClosing(event);
        }
    }

    @Override
    public void windowClosed(final WindowEvent event) {
        super.windowClosed(event);
        // Interrupts a worker that may still be waiting and drops queued stages.
        executor.shutdownNow();
    }
}
