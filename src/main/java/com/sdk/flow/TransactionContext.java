package com.sdk.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a ProcessingStep of the CVM chain sees it. */
public interface TransactionContext extends OutcomeHandler {
    Object getStepData();

    ProcessingData getProcessingData();

    void next();

    /** Ends this chain early: the chain that launched it goes on. */
    void finish();
}
