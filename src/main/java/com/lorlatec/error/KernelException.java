package com.lorlatec.error;

/** A kernel step found card data it cannot go on with. */
public class KernelException extends RuntimeException {
    public KernelException() {
    }

    public KernelException(String message) {
        super(message);
    }
}
