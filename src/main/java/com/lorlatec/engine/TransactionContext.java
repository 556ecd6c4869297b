package com.lorlatec.engine;

import com.galvevik.kernel.KernelCallbacks;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a transaction step sees it. */
public interface TransactionContext<T> extends com.lorlatec.callback.CallbackSource, Terminable {
    T getData();

    void complete();

    void next();

    /** Ends the transaction (END_APPLICATION). */
    void fail();

    @Override
    KernelCallbacks getCallbacks();

    @Override
    ProcessingData getProcessingData();

    /** Runs chain on the data resolver gives; this execution goes on when it completes. */
    void runSteps(com.s.ed.Resolver<?> resolver, com.lorlatec.chain.Chain chain);
}
