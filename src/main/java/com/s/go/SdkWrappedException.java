/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.s.go;

public final class SdkWrappedException extends Exception {
    public SdkWrappedException(final Throwable cause) {
        super(cause);
    }
}
