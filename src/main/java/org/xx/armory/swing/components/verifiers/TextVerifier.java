package org.xx.armory.swing.components.verifiers;

import javax.swing.JComponent;

/**
 * Text input verifier.
 *
 */
@FunctionalInterface
public interface TextVerifier {
    /**
     * Verifies the input component.
     *
     * @return the verification status.
     */
    VerifiedStatus verify(JComponent input);
}
