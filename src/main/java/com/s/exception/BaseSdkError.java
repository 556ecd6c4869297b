/*
 * Exception type built on the imported base class; the no-argument form passes a null cause.
 */
package com.s.exception;

import com.talrolio.mpos.sdk.core.exception.MposException;

public class BaseSdkError extends MposException {
    public BaseSdkError() {
        super((Throwable) null);
    }

    public BaseSdkError(String message) {
        super(message);
    }
}
