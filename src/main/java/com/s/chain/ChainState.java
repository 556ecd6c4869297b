package com.s.chain;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a com.s.chain.Step sees it. */
public interface ChainState<Data> {
    Data resolved();

    ProcessingData getProcessingData();

    void proceed();

    /** Ends this chain early: the chain that launched it goes on. */
    void finish();

    /** Ends this chain here, leaving its remaining steps out. */
    void skip();

    /** Ends this chain early: the chain that launched it goes on. */
    void abort();

    /** Runs this chain again from its first step. */
    void restart();

    void runNested(com.s.ed.Resolver<?> resolver, com.s.t.Chain chain);
}
