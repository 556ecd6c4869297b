package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a FlowStep in a Pipeline sees it. */
public interface FlowContext<T> extends OutcomeHandler {
    ProcessingData processingData();

    T stepData();

    void proceed();

    /** Ends this flow early: the chain that launched it goes on. */
    void abort();

    void complete();

    /** Runs steps on the data resolver gives; this execution goes on when they complete. */
    void runPipeline(com.s.ed.Resolver<?> resolver, StepChain<?> steps);

    /** Ends the transaction with TRY_AGAIN: the card is to be presented again, for the reason given. */
    void tryAgain(TryAgainOutcomeType type);

    /** Ends the transaction (END_APPLICATION) unless an action it scheduled is pending, which it cancels instead. */
    void terminate();
}
