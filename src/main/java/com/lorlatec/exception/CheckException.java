/*
 * Kernel exception type for check failures, created with or without a message.
 */
package com.lorlatec.exception;

import com.lorlatec.error.KernelException;

public final class CheckException extends KernelException {

    public CheckException() {
    }

    public CheckException(final String message) {
        super(message);
    }

}
