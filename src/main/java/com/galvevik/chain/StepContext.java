package com.galvevik.chain;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as an entry point step sees it. */
public interface StepContext {
    ProcessingData getProcessingData();

    /** The transaction's clock. */
    com.payment.timing.Stopwatch getEnvironment();

    void proceed();
}
