package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a FlowStep in a graph Flow sees it. */
public interface StepInput<T> extends Completable {
    ProcessingData getProcessingData();

    T getFlowData();

    void proceed();

    /** Ends this flow early: the chain that launched it goes on. */
    void abort();

    /** Runs flow on the data resolver gives; this execution goes on when it completes. */
    void runSubFlow(com.s.ed.Resolver<?> resolver, com.lorlatec.graph.Flow flow);
}
