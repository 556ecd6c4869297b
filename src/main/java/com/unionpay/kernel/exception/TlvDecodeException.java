package com.unionpay.kernel.exception;

import com.unionpay.kernel.error.ErrorInfo;

/**
 * TLV data that cannot be decoded.
 */
public class TlvDecodeException extends KernelException {
    public TlvDecodeException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
