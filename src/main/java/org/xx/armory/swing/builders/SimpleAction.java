/*
 * Swing action whose behavior comes from a replaceable handler. The constructors fill the standard
 * Action keys (name, mnemonic, accelerator, icon, description, command) plus a custom verification
 * flag. actionPerformed forwards each event to the handler given to setHandler. Neither
 * constructor installs a handler, so setHandler must be called before the action fires, or events
 * are only logged. The copy constructor duplicates another action's values and enabled state but
 * not its handler.
 */
package org.xx.armory.swing.builders;

import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;

public final class SimpleAction extends AbstractAction {
    /**
     * Custom key under which the causeVerification flag is stored in the action's value map, so
     * the copy constructor carries it over like the standard keys and isCauseVerification reads it
     * back.
     */
    public static final String CAUSE_VERIFICATION_KEY = "_CauseVerificationKey_";
    private final Logger logger = LoggerFactory.getLogger(SimpleAction.class);
    /**
     * Null until setHandler is called; while null, events are logged instead of handled.
     */
    private Consumer<ActionEvent> handler;

    public SimpleAction(String title, char mnemonic, KeyStroke accelerator, Icon smallIcon, String description, String command,
            boolean causeVerification) {
        // Validators.notBlank checks the title first; the trimmed text is stored as the name and
        // also assigned back to the parameter.
        super.putValue(Action.NAME, title = Validators.notBlank(title, "title").trim());
        super.setEnabled(true);

        // A mnemonic of 0 means none, so the key is left unset rather than stored as 0. The key
        // code of a letter is its upper-case character, so "s" gives the same key as "S".
        if (mnemonic != 0) {
            super.putValue(Action.MNEMONIC_KEY, (int) Character.toUpperCase(mnemonic));
        }

        if (accelerator != null) {
            super.putValue(Action.ACCELERATOR_KEY, accelerator);
        }

        if (smallIcon != null) {
            super.putValue(Action.SMALL_ICON, smallIcon);
        }

        // A blank description leaves SHORT_DESCRIPTION unset rather than storing an empty tooltip.
        if (!(description = StringUtils.trimToEmpty(description)).isEmpty()) {
            super.putValue(Action.SHORT_DESCRIPTION, StringUtils.trimToEmpty(description));
        }

        // Likewise a blank command leaves ACTION_COMMAND_KEY unset.
        if (!(command = StringUtils.trimToEmpty(command)).isEmpty()) {
            super.putValue(Action.ACTION_COMMAND_KEY, command);
        }

        // Stored as a boxed Boolean, which is the form isCauseVerification accepts.
        super.putValue(CAUSE_VERIFICATION_KEY, causeVerification);
        this.handler = null;
    }

    public SimpleAction(Action src) {
        // Every value and the enabled state are copied, even when a value is null, and the handler
        // is not copied; it must be set again.
        super.putValue(Action.NAME, src.getValue(Action.NAME));
        super.putValue(Action.MNEMONIC_KEY, src.getValue(Action.MNEMONIC_KEY));
        super.putValue(Action.ACCELERATOR_KEY, src.getValue(Action.ACCELERATOR_KEY));
        super.putValue(Action.SMALL_ICON, src.getValue(Action.SMALL_ICON));
        super.putValue(Action.SHORT_DESCRIPTION, src.getValue(Action.SHORT_DESCRIPTION));
        super.putValue(Action.ACTION_COMMAND_KEY, src.getValue(Action.ACTION_COMMAND_KEY));
        super.putValue(CAUSE_VERIFICATION_KEY, src.getValue(CAUSE_VERIFICATION_KEY));
        super.setEnabled(src.isEnabled());
        this.handler = null;
    }

    /**
     * Returns false when the flag is missing or holds anything other than a Boolean, as can happen
     * after copying from an action that never set the key.
     */
    public boolean isCauseVerification() {
        Object obj = super.getValue(CAUSE_VERIFICATION_KEY);

        if (obj == null) {
            return false;
        }

        if (obj instanceof Boolean) {
            return (Boolean) obj;
        } else {
            return false;
        }
    }

    public void setHandler(Consumer<ActionEvent> handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A missing handler is not an error: the event is dropped with a warning naming the action
        // and its command.
        if (handler != null) {
            handler.accept(event);
        } else {
            logger.warn("null handler of {}[command={}]", getValue(Action.NAME), getValue(Action.ACTION_COMMAND_KEY));
        }
    }
}
