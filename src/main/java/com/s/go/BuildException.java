package com.s.go;

/**
 * Exception thrown when the SDK cannot be built.
 */

public class BuildException extends Exception {

    /**
     * Carries a message only; no cause can be attached through this constructor.
     */
    public BuildException(String message) {
        super(message);
    }
}
