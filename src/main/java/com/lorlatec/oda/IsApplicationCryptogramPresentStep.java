/*
 * A TLV check for the Application Cryptogram tag in offline-authentication data. A pass simply
 * proceeds. A failure ends the application in FALLBACK mode with no UI message.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.flow.FlowContext;
import com.s.ed.ModeType;
import com.lorlatec.flow.OutcomeHandler;
import com.lorlatec.odadata.OfflineAuthData;
import com.lorlatec.tlvcheck.TlvCheckStep;

public final class IsApplicationCryptogramPresentStep extends TlvCheckStep<OfflineAuthData> {

    public IsApplicationCryptogramPresentStep() {
        // No validator is given and the third argument is 3, unlike the AFL check's 1;
        // TlvCheckStep decides what counts as a failure.
        super(null, null, 3);
    }

    @Override
    public final Tlv getTlv(FlowContext<OfflineAuthData> payload) {
        OfflineAuthData business = payload.stepData();
        Tlv tlv = business.findTlv(EmvTag.APPLICATION_CRYPTOGRAM.hexTag());
        return tlv;
    }

    @Override
    public final void onPassed(Tlv tlv, FlowContext<OfflineAuthData> payload) {
        // Replaces the base pass handling completely; nothing is updated before the flow moves on.
        payload.proceed();
    }

    @Override
    public final void onFailed(Tlv tlv, FlowContext<OfflineAuthData> payload) {
        // The null message means no UI prompt is sent, unlike SignedDynamicApplicationDataCheck.
        OutcomeHandler.DefaultImpls.endApplication((OutcomeHandler) payload, ModeType.FALLBACK, null, false, 6);
    }

    @Override
    public final String getName() {
        return "IsApplicationCryptogramPresentStep";
    }
}
