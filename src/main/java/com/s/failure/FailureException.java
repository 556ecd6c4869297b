package com.s.failure;

import com.s.exception.BaseException;

/**
 * Final subclass of BaseException; both constructors only delegate to super.
 */
public final class FailureException extends BaseException {

    public FailureException() {
        super();
    }

    public FailureException(String str) {
        super(str);
    }
}
