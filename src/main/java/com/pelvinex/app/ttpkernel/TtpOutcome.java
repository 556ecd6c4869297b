package com.pelvinex.app.ttpkernel;

/**
 * The final outcome of a transaction of the TTP contactless kernel.
 */
public enum TtpOutcome {
    ABORTED
}
