package com.sdk.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a FlowAction sees it. */
public interface FlowContext {
    Object payload();

    ProcessingData getProcessingData();

    void proceed();

    Object data();

    /** Switches to chain, run on the data resolver gives; this execution goes on when it completes. */
    void transition(com.s.ed.Resolver<?> resolver, com.sdk.chain.HandlerChain chain);

    /** Ends this chain; the chain that launched it goes on. */
    void complete();

    /** Ends the application: no cardholder verification applies. */
    void reject();
}
