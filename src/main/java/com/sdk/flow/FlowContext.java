package com.sdk.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a FlowAction sees it. */
public interface FlowContext {
    Object payload();

    ProcessingData getProcessingData();

    void proceed();
}
