package org.xx.armory.swing.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * `MultiCastListener` is a listener which can dedicate one event to any number of child listener.
 * <p>This is a base class be able to write your own handler class, such as:</p>
 * <pre><code>
 * public interface MyHandler {
 *     void onA(A something);
 * }

 * public class MyHandlerMultiCast extends MultiCastListener<MyHandler, A> {

 *     public MyHandlerMultiCast() {
 *         super();
 *     }
 *
 *     public void add(MyHandler handler) {
 *         super.add(handler);
 *     }
 *
 *     public void remove(MyHandler handler) {
 *         super.remove(handler);
 *     }
 *
 *     public void fireOnA(A something) {
 *         invokeEach(something, MyHandler::onA);
 *     }
 *
 * }
 * </code></pre>
 *
 */
public class MultiCastListener<T, E> {

    /**
     * Handlers keep the order in which they were added; duplicates are allowed, so a handler added
     * twice runs twice.
     */
    private final List<T> handlers;

    public MultiCastListener() {
        this.handlers = new ArrayList<>();
    }

    public final void invokeEach(E event, BiConsumer<T, E> consumer) {
        // Handlers run in the order they were added. An exception stops the later ones, and adding
        // or removing a handler during the loop throws ConcurrentModificationException.
        this.handlers.forEach(handler -> consumer.accept(handler, event));
    }

    public void add(T listener) {
        if (listener != null) {
            this.handlers.add(listener);
        }
    }

    public void remove(T listener) {
        if (listener != null) {
            // Removes only the first occurrence; null is ignored.
            this.handlers.remove(listener);
        }
    }


}
