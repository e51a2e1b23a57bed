package org.xx.armory.swing.components.verifiers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.xx.armory.commons.Validators;

/**
 * Verifies input component when it loses focus.
 */
public class InputComponentVerificationAdapter implements FocusListener {
    private JComponent component;
    private TextVerifier verifier;

    /**
     * Creates a adapter for the specified component and verifying it with the specified verifier.
     *
     * @param component the component to verify.
     * @param verifier  the verifier to use.
     */
    public InputComponentVerificationAdapter(JComponent component, TextVerifier verifier) {
        // The adapter registers itself as a focus listener here, so each instance made for the
        // same component adds another listener.
        this.component = Validators.notNull(component, "component"); //$NON-NLS-1$
        this.verifier = Validators.notNull(verifier, "verifier"); //$NON-NLS-1$
        component.addFocusListener(this);
    }

    /**
     * Gets the current watched component.
     *
     * @return the component.
     */
    public final JComponent getComponent() {
        return component;
    }

    /**
     * Verifies current watched component.
     *
     * @return the verification status.
     */
    public VerifiedStatus verify() {
        // Unlike focusLost, this also returns the status so callers can verify on demand, e.g.
        // before submitting.
        VerifiedStatus status = verifier.verify(component);
        // The hook is called on every verification, not only when the status differs from the last
        // one.
        statusChanged(status);
        return status;
    }

    /**
     * Resets the verification status.
     */
    protected void statusReset() {
        // do nothing
    }

    /**
     * If the verification status changed.
     *
     * @param status the new status.
     */
    protected void statusChanged(VerifiedStatus status) {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void focusGained(FocusEvent event) {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void focusLost(FocusEvent event) {
        // Verification runs every time focus leaves the component, whatever the outcome; it is
        // queued so that a formatted field first commits what was typed.
        SwingUtilities.invokeLater(this::verify);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "adapter" + // $NON-NLS-1$
               " {name=" + component.getName() + // $NON-NLS-1$
               ",verifier=" + verifier + // $NON-NLS-1$
               "}"; // $NON-NLS-1$
    }
}
