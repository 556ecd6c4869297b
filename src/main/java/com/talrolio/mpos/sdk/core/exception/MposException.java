package com.talrolio.mpos.sdk.core.exception;

/** A failure of the card reader SDK, with its message or the cause it wraps. */
public class MposException extends RuntimeException {
    public MposException(String message) {
        super(message);
    }

    public MposException(Throwable cause) {
        super(cause);
    }
}
