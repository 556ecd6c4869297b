package com.s.pipeline;

import com.talrolio.mpos.sdk.transaction.TransactionData;

/** An Execution as a PipelineStep or its resolver sees it. */
public interface PipelineContext {
    Object getResolvedData();

    TransactionData getTransactionData();

    void proceed();

    /** Ends this chain early: the chain that started it goes on. */
    void finish();

    void runChain(com.s.ed.Resolver<?> resolver, com.s.chain.Chain chain);
}
