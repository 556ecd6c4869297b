/*
 * Unchecked exception carrying either a message or a wrapped cause.
 */
package com.s.go;

public final class ConnectionException extends RuntimeException {

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(final Exception e) {
        super(e);
    }
}
