/*
 * Picks the cardholder verification method from the PIN requirement: online PIN when it is
 * required and supported, and otherwise a signature step chained ahead of CdCvmSelectionStep. Only
 * the online PIN path writes the outcome here; the others transition to a new chain with the
 * stored resolver, which is a SignatureDataFactory by default.
 */
package com.sdk.cvmselection;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.sdk.bits.BitFlags;
import com.sdk.cdcvmselection.CdCvmSelectionStep;
import com.sdk.chain.HandlerChain;
import com.sdk.cvmcontext.CvmContext;
import com.sdk.cvmoptions.CvmOptions;
import com.sdk.signature.SignatureDataFactory;
import com.sdk.flow.ChainBuilder;
import com.sdk.flow.FlowContext;
import com.s.ed.Resolver;
import com.sdk.flow.Step;
import com.sdk.signature.PinFallbackSignatureStep;
import com.sdk.signature.SignatureStep;

public final class CvmSelectionStep implements Step {
    /**
     * Typed to CvmOptions, which every step in the chains built here casts its data to.
     */
    private final Resolver<CvmOptions> resolver;

    @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }

    @Override
    public void execute(FlowContext context) {
        boolean refundIsOk = ((CvmContext) context.data()).cvmRequirement.isPinRequired();
        Object[] pinRequiredArgs = {Boolean.valueOf(refundIsOk)};
        if (refundIsOk) {

            boolean canUseOnlinePin = ((CvmContext) context.data()).capabilities.isOnlinePinSupported();
            Object[] onlinePinArgs = {Boolean.valueOf(canUseOnlinePin)};
            if (canUseOnlinePin) {
                ((CvmContext) context.data()).results.flags.set(BitFlags.Position.THIRD, true);
                context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN,
                        null, null, null, null, null, null, null, 0L, null, 4091, null);
                context.proceed();
            } else {
                // PIN is required but online PIN is unsupported, so PinFallbackSignatureStep may
                // settle on a signature, and CdCvmSelectionStep then chooses between CdCvmStep and
                // NoCvmStep.
                ChainBuilder chain = new ChainBuilder()
                        .add(new PinFallbackSignatureStep())
                        .add(new CdCvmSelectionStep());
                context.transition(this.resolver, (HandlerChain) chain);
            }
        } else {
            ChainBuilder chain = new ChainBuilder()
                    .add(new SignatureStep())
                    .add(new CdCvmSelectionStep());
            context.transition(this.resolver, (HandlerChain) chain);
        }
    }

    private CvmSelectionStep(Resolver<CvmOptions> resolver) {
        this.resolver = resolver;
    }

    public CvmSelectionStep() {
        this((Resolver) new SignatureDataFactory());
    }
}
