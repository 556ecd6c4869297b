package com.gardatia.step;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a card data or feature step sees it. */
public interface StepContext<T> {
    T data();

    ProcessingData getProcessingData();

    TransactionData getTransactionData();

    void proceed();

    /** Ends this chain here, leaving its remaining steps out: the chain that launched it goes on. */
    void halt();

    /** Runs chain on the data resolver gives; this execution goes on when it completes. */
    void runWith(com.s.ed.Resolver<?> resolver, com.gardatia.chain.Chain<?> chain);

    /** Runs chain on this execution's data; this execution goes on when it completes. */
    void run(com.gardatia.chain.Chain<?> chain);
}
