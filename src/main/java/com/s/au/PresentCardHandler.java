/*
 * Sends exactly one UI request and then always proceeds. It sends the state's restart request when
 * the state is active and one exists, and otherwise a new present-card, ready-to-read request.
 */
package com.s.au;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.aw.TransactionState;
import com.s.ed.Step;
import com.s.ed.StepContext;

public final class PresentCardHandler implements Step {
    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    @Override
    public final void process(StepContext context) {
        TransactionState transactionState = (TransactionState) context.state();
        UiRequest request = transactionState.getRestartRequest();
        boolean restart = transactionState.getActive();
        // Both conditions are needed to reuse the stored request; an active state without one
        // still gets the default prompt.
        UiRequest uiRequest = !restart || request == null
                ? new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null,
                null, null, null, 124, null) : request;
        // log arguments, otherwise unused
        Object[] objArr = new Object[]{restart};
        context.sendUiRequest(uiRequest);
        context.proceed();
    }
}
