package com.s.errors;

import com.s.hn.TransactionResult;

/**
 * Exception carrying the result of a transaction.
 */
public class TransactionException extends Exception {

    /**
     * Set once by the constructor and never checked for null, so a caller reading getOutcome must
     * allow for a null result.
     */
    private final TransactionResult outcome;

    /**
     * Constructer for Exception
     *
     * @param msg     Message
     * @param outcome Transaction result
     */
    public TransactionException(String msg, TransactionResult outcome) {
        super(msg);
        this.outcome = outcome;
    }

    /**
     * Returns the result of the operation.
     *
     * @return the transaction result
     */
    public TransactionResult getOutcome() {
        return outcome;
    }
}
