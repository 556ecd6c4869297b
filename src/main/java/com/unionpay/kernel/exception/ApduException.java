package com.unionpay.kernel.exception;

import com.unionpay.kernel.error.ErrorInfo;

/**
 * A card response that cannot be an APDU response (no status word).
 */
public class ApduException extends KernelException {
    public ApduException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
