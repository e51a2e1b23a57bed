package org.xx.armory.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.xx.armory.swing.components.DialogPane;

/**
 * Runs test code on the event dispatch thread and drives modal dialogs.
 */
public final class SwingTestSupport {

    private SwingTestSupport() {
    }

    /**
     * Runs code on the event dispatch thread and gives its result, rethrowing what it throws.
     */
    public static <T> T onEdt(final Callable<T> code) throws Exception {
        // invokeAndWait throws an Error when called on the event dispatch thread itself, so onEdt
        // must be called from another thread. The lambda can only capture effectively final
        // locals, so the result and failure cross threads through these holders.
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        // Every Exception, checked or not, is caught inside so that it is rethrown here unwrapped.
        // Only an Error escapes wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(code.call());
            } catch (final Exception ex) {
                failure.set(ex);
            }
        });
        // The failure is checked first because null is a legal result and cannot signal failure.
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Once a dialog whose content is of the given class shows, runs the action on it; to be called
     * on the event dispatch thread before the dialog is shown modally.
     */
    public static <P extends DialogPane> void whenShowing(final Class<P> paneClass, final Consumer<P> action) {
        // The probe is queued, not run, so the caller can go on to show the dialog modally. The
        // modal loop then dispatches the probe.
        when(() -> showing(paneClass), action);
    }

    /**
     * Once the probe gives a value, runs the action on it, on the event dispatch thread.
     */
    public static <T> void when(final Supplier<T> probe, final Consumer<T> action) {
        // Each miss queues the probe again, so it polls once per pass of the event queue without
        // blocking it. It never stops if the probe never gives a value.
        SwingUtilities.invokeLater(() -> {
            final T value = probe.get();
            if (value != null) {
                action.accept(value);
            } else {
                when(probe, action);
            }
        });
    }

    /**
     * Gets the pane of the showing dialog of the given class, or null.
     */
    public static <P extends DialogPane> P showing(final Class<P> paneClass) {
        // Only showing dialogs count. If two dialogs with this pane class show at once, the one
        // given depends on the order of Window.getWindows().
        return Arrays.stream(Window.getWindows())
                .filter(window -> window instanceof JDialog && window.isShowing())
                .map(window -> ((JDialog) window).getContentPane())
                .filter(paneClass::isInstance)
                .map(paneClass::cast)
                .findFirst()
                .orElse(null);
    }

    /**
     * Gets the first component of a class below a container that the filter accepts, or null.
     */
    public static <C extends Component> C find(final Container container, final Class<C> clazz, final Predicate<C> filter) {
        // The search is depth first. A child is tested before its own children, so the first match
        // in that order wins.
        for (final Component child : container.getComponents()) {
            if (clazz.isInstance(child) && filter.test(clazz.cast(child))) {
                return clazz.cast(child);
            }
            if (child instanceof Container) {
                final C result = find((Container) child, clazz, filter);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Gets the application of the test process, made the first time.
     */
    public static synchronized Application application() {
        // Synchronized so that two callers cannot both construct an application while none is
        // current.
        return Application.current() != null ? Application.current() : new Application(new String[0], "armory-test");
    }
}
