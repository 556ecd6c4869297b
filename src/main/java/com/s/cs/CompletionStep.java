package com.s.cs;

import com.gardatia.chain.Runner;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** The card is no longer needed: the cardholder is told the card was read and may be removed. */
public final class CompletionStep implements com.s.t.Handler {
    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        execution.sendUiRequest(new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null));
        execution.proceed();
    }
}
