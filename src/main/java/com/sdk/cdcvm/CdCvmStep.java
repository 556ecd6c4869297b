/*
 * A chain runner reaches handle, which passes the context to execute through the Step default.
 * Execute then stores an outcome that names confirmation code verified as the CVM and ends this
 * chain.
 */
package com.sdk.cdcvm;

import com.sdk.chain.HandlerChain;
import com.sdk.flow.FlowContext;
import com.sdk.flow.Step;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/** The cardholder verified on the consumer device: the outcome's CVM says so, and CVM selection ends. */
public final class CdCvmStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        // The cast needs the context to be a FlowContext. Any other object throws
        // ClassCastException.
        Step.DefaultImpls.handle(this, chain, (FlowContext) context);
    }

    @Override
    public void execute(FlowContext context) {
        context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED,
                null, null, null, null, null, null, null, 0L, null, 4091, null);
        context.complete();
    }
}
