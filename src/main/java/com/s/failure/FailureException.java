package com.s.failure;

import com.s.exception.BaseSdkError;

/**
 * Final subclass of BaseSdkError; both constructors only delegate to super.
 */
public final class FailureException extends BaseSdkError {

    public FailureException() {
        super();
    }

    public FailureException(String str) {
        super(str);
    }
}
