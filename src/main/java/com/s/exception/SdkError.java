/*
 * Final subclass whose private no-argument constructor delegates with a null message.
 */
package com.s.exception;

public final class SdkError extends BaseSdkError {
    private SdkError() {
        this((String) null);
    }

    public SdkError(String message) {
        super(message);
    }
}
