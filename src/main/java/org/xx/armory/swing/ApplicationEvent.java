/*
 * Pairs the Application that raised an event with a numeric id, 10_001 for start-up and 10_002 for
 * exit as fired by Application. The constructor rejects a null source and any id below 1.
 */
package org.xx.armory.swing;

import java.io.Serializable;

import org.xx.armory.commons.Validators;

/**
 * 应用程序事件.
 */
@SuppressWarnings("ClassWithMultipleLoggers")
public final class ApplicationEvent implements Serializable {
    public static final int APPLICATION_START_UP = 10_001;
    public static final int APPLICATION_EXIT     = 10_002;

    private static final long serialVersionUID = 1L;

    private Application source;
    private int id;

    public ApplicationEvent(final Application source, final int id) {
        super();
        this.source = Validators.notNull(source, "source");
        this.id     = Validators.greaterThanOrEqual(id, "id", 1);
    }

    public Application getSource() {
        return source;
    }

    public int getID() {
        return id;
    }
}
