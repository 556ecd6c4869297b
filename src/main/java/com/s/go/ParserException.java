package com.s.go;

public final class ParserException extends Exception {

    /**
     * Default constructor. Used when the buffer was parsed but its data is not valid.
     */
    public ParserException() {
    }

    public ParserException(String message) {
        super(message);
    }

    /**
     * This form lets parsers keep the underlying failure as the cause.
     */
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
