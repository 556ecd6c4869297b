package com.engine.flow;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An Execution as a StateHandler sees it. */
public interface FlowContext {
    Object state();

    TransactionData getTransactionData();

    /** The processing data the entry point keeps its state in. */
    ProcessingData getDispatcher();

    com.payment.events.EventStore getReaderEvents();

    void proceed();

    void runChain(com.s.ed.Resolver<?> resolver, com.s.chain.Chain chain);

    /** Runs action after delayMillis, unless terminate comes first. */
    com.s.jobs.Task<Unit> parent(long delayMillis, Function0<Unit> action);

    /** Cancels what parent scheduled. */
    void terminate();

    void sendUiRequest(UiRequest uiRequest);

    /** Ends the transaction with the outcome mode calls for. */
    void orderOrFail(int mode);
}
