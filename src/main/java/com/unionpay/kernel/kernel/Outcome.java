package com.unionpay.kernel.kernel;

/**
 * The outcome of a transaction.
 */
public enum Outcome {
    /** The card approved offline (TC). */
    APPROVED,
    /** The card declined (AAC). */
    DECLINED,
    /** The card asks for online authorisation (ARQC). */
    ONLINE_REQUEST,
    /** The card refused a command. */
    END_APPLICATION,
    ABORTED
}
