package org.xx.armory.swing.components.verifiers;

/**
 * Verified status.
 */
public enum VerifiedStatus {
    /**
     * Unknown status.
     */
    UNKNOWN,
    /**
     * Verification passed.
     */
    OK,
    /**
     * Required.
     */
    REQUIRED_ERROR,
    /**
     * Invalid format failure.
     */
    FORMAT_ERROR,
    /**
     * Too small failure.
     */
    TOO_SMALL_ERROR,
    /**
     * Too large failure.
     */
    TOO_LARGE_ERROR
}
