/*
 * Settles on signature as the fallback for a required PIN. When the options allow PIN fallback to
 * signature and support signature, it stores a SIGNATURE outcome with an APPROVED_PLEASE_SIGN UI
 * request and completes; otherwise it proceeds.
 */
package com.sdk.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.chain.HandlerChain;
import com.sdk.cvmoptions.CvmOptions;
import com.sdk.flow.FlowContext;
import com.sdk.flow.Step;

public final class PinFallbackSignatureStep implements Step {

    @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }


    @Override
    public void execute(FlowContext context) {
        Object[] flagArgs = new Object[2];
        CvmOptions options = (CvmOptions) context.data();
        flagArgs[0] = options.pinFallbackSignatureAllowed;
        flagArgs[1] = options.signatureSupported;
        // Differs from SignatureStep only in checking pinFallbackSignatureAllowed instead of
        // signatureAllowed; CvmSelectionStep chains it ahead of CdCvmSelectionStep for the
        // PIN-required case.
        if (options.pinFallbackSignatureAllowed && options.signatureSupported) {
            context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE,
                    new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null),
                    null, null, null, null, null, null, 0L, null, 4083, null);
            context.complete();
        } else {
            context.proceed();
        }
    }
}
