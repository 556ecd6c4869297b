/*
 * A transaction that is both the SDK Transaction and an EventStore, with cancellation, processing
 * data and callbacks. Its workflow is to begin, start or process a DataPath against the context,
 * then finish or abort. start runs process with the context's own callbacks.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

public interface TransactionContext extends Transaction, com.payment.events.EventStore {
    void release();
    boolean isCancelled();
    ProcessingData getProcessingData();
    TransactionCallbacks getCallbacks();
    // transaction workflow
    void begin();
    void process(com.s.ed.DataPath<TransactionContext> resolvingPathWithNeededData, TransactionCallbacks callbacks);
    void finish();
    void abort();
    void start(com.s.ed.DataPath<TransactionContext> resolvingPathWithNeededData);
    // experience
    boolean shouldHandleExperience();
    void finishExperience();
    // util
    com.payment.config.ConfigHolder getConfigHolder();
    com.payment.reader.CardReader getReader();
    com.payment.events.EventStore getEvents();
}
