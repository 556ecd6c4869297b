package com.s.go;

/**
 * Generic exception thrown while a session is processing.
 */

public class ProcessException extends Exception {

    /**
     * Carries a message only; no underlying cause is kept.
     */
    public ProcessException(String message) {
        super(message);
    }
}
