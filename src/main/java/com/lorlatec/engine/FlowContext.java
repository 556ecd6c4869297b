package com.lorlatec.engine;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as an engine step sees it. */
public interface FlowContext<T> extends Terminator {
    T getData();

    ProcessingData getProcessingData();

    void proceed();

    /** Ends this chain here, leaving its remaining steps out: the chain that launched it goes on. */
    void skip();

    /** Runs flow on the data resolver gives; this execution goes on when it completes. */
    void branch(com.s.ed.Resolver<?> resolver, com.lorlatec.flow.Flow flow);

    /** Makes the card commands the kernel's proprietary flows send. */
    com.lorlatec.command.CommandFactory commandFactory();
}
