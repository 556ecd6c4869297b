/*
 * Settles on signature when the options allow and support it, storing a SIGNATURE outcome with an
 * APPROVED_PLEASE_SIGN UI request and completing the flow; otherwise it proceeds. Also offers a
 * random int that is redrawn only periodically.
 */
package com.sdk.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.chain.HandlerChain;
import com.sdk.cvmoptions.CvmOptions;
import com.sdk.flow.FlowContext;
import com.sdk.flow.Step;

import java.util.Random;

public final class SignatureStep implements Step {
    public static int cachedRandom;
    public static int callCount;

    @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }

    @Override
    public void execute(FlowContext context) {
        Object[] flagArgs = new Object[2];
        CvmOptions options = (CvmOptions) context.data();
        flagArgs[0] = options.signatureAllowed;
        flagArgs[1] = options.signatureSupported;
        // CvmSelectionStep chains this step ahead of CdCvmSelectionStep when no PIN is required.
        if (options.signatureAllowed && options.signatureSupported) {
            context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE,
                    new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null),
                    null, null, null, null, null, null, 0L, null, 4083, null);
            context.complete();
        } else {
            context.proceed();
        }
    }

    // Draws a new random value only once every 5764196 calls; otherwise returns the cached value.
    public static int randomValue() {
        int count = callCount;
        int remainder = count % 5764196;
        callCount = count + 1;
        // callCount starts at 0, so the first call draws a value. Calls made while callCount is 1
        // to 5764195 reuse cachedRandom, and the call made at 5764196 draws again; each draw
        // creates a fresh Random.
        if (remainder != 0) {
            return cachedRandom;
        }
        return cachedRandom = new Random().nextInt();
    }
}
