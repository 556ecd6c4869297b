/*
 * Lets code that reports through a context-free OutcomeListener reach TransactionCallbacks, by
 * binding one TransactionContext at construction. Each outcome, UI request and CA public key
 * lookup is passed on with that context added as the first argument. The clock is kept with the
 * context and callbacks.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public final class CallbackAdapter implements OutcomeListener {
    private final TransactionContext context;
    private final TransactionCallbacks callbacks;
    private final com.payment.timing.Clock clock;

    public CallbackAdapter(final TransactionContext context, final TransactionCallbacks callbacks, final com.payment.timing.Clock clock) {
        this.context = context;
        this.callbacks = callbacks;
        this.clock = clock;
    }

    @Override
    public final void onOutcome(TransactionOutcome transactionOutcome) {
        callbacks.emitOutcome(this.context, transactionOutcome);
    }

    @Override
    public final void onUiRequest(UiRequest uiRequest) {
        callbacks.sendUiRequest(this.context, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey getCaPublicKey(final String rid, final String index) {
        // The lookup runs on the caller's thread and the callbacks' key is returned as-is.
        return this.callbacks.getCaPublicKey(this.context, rid, index);
    }

}
