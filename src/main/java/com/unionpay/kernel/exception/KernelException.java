package com.unionpay.kernel.exception;

import com.unionpay.kernel.error.ErrorInfo;

/**
 * Ends a transaction with its error info; the kernel reports it as an aborted outcome.
 */
public class KernelException extends Exception {
    public final ErrorInfo errorInfo;

    public KernelException(ErrorInfo errorInfo) {
        super(errorInfo.message);
        this.errorInfo = errorInfo;
    }
}
