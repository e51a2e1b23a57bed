package org.xx.armory.swing.components.verifiers;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Highlight input component on verification states.
 */
public class StyledInputComponentVerificationAdapter extends InputComponentVerificationAdapter {
    private Logger logger;

    /**
     * Creates a adapter for the specified component and verifying it with the specified verifier.
     *
     * @param component the component to verify.
     * @param verifier  the verifier to use.
     */
    public StyledInputComponentVerificationAdapter(JComponent component, TextVerifier verifier) {
        super(component, verifier);
        logger = LoggerFactory.getLogger(StyledInputComponentVerificationAdapter.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void statusReset() {
        super.statusReset();

        // get default color
        Color color = UIManager.getColor("TextField.background"); // $NON-NLS-1$

        // reset
        getComponent().setOpaque(true);
        getComponent().setBackground(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void statusChanged(VerifiedStatus status) {
        super.statusChanged(status);

        boolean opaque;
        Color color;

        switch(status) {
            case OK: {
                // A component that passes gets the normal background of a text field.
                opaque = true;
                color = UIManager.getColor("TextField.background"); // $NON-NLS-1$
                break;
            }
            case UNKNOWN: {
                opaque = true;
                // UNKNOWN gets its own highlight colour, distinct from the error colour below.
                color = new Color(0xfff79a);
                break;
            }
            // Every error status shares one highlight colour.
            case REQUIRED_ERROR:
            case FORMAT_ERROR:
            case TOO_SMALL_ERROR:
            case TOO_LARGE_ERROR: {
                opaque = true;
                color = new Color(0xf6989d);
                break;
            }
            default: {
                // Any status not listed above leaves the component's style unchanged.
                return;
            }
        }

        getComponent().setOpaque(opaque);
        getComponent().setBackground(color);
    }
}
