package com.s.ed;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** An Execution as a com.s.ed.Step sees it. */
public interface StepContext {
    Object state();

    ProcessingData transactionData();

    void proceed();

    void sendUiRequest(UiRequest uiRequest);

    /** Runs chain on the data resolver gives; this execution proceeds when that chain completes. */
    void runNested(Resolver<?> resolver, com.s.t.Chain chain);
}
