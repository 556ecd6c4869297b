package com.payment.step;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a ProcessStep sees it: data is what the flow was run on. */
public interface StepContext<T> {
    T getData();

    ProcessingData getProcessingData();

    void proceed();

    /** Ends this flow early: the flow that started it goes on. */
    void finish();

    /** Goes on with this flow once a nested one is done. */
    void resume();

    void runFlow(com.s.ed.Resolver<?> input, com.payment.chain.Chain<?> flow);
}
