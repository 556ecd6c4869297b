/*
 * A TLV check for the Signed Dynamic Application Data tag in offline-authentication data. A pass
 * proceeds. A failure ends the application in FALLBACK mode and asks the user to insert, swipe or
 * try another card.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.flow.FlowContext;
import com.s.ed.ModeType;
import com.lorlatec.flow.OutcomeHandler;
import com.lorlatec.odadata.OfflineAuthData;
import com.lorlatec.tlvcheck.TlvCheckStep;

public final class SignedDynamicApplicationDataCheck extends TlvCheckStep<OfflineAuthData> {

    public SignedDynamicApplicationDataCheck() {
        // The setup is the same as IsApplicationCryptogramPresentStep: no validator and 3 as the
        // third argument.
        super(null, null, 3);
    }

    @Override
    public final Tlv getTlv(FlowContext<OfflineAuthData> payload) {
        OfflineAuthData business = payload.stepData();
        return business.findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.hexTag());
    }

    @Override
    public final void onFailed(Tlv tlv, FlowContext<OfflineAuthData> payload) {
        // Unlike the cryptogram presence check, this failure sends a UI message and passes 4
        // rather than 6 as the last argument.
        OutcomeHandler.DefaultImpls.endApplication((OutcomeHandler) payload, ModeType.FALLBACK,
                UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    @Override
    public final void onPassed(Tlv tlv, FlowContext<OfflineAuthData> payload) {
        // Only proceeds; the base pass handling is replaced.
        payload.proceed();
    }

    @Override
    public final String getName() {
        return "SignedDynamicApplicationDataCheck";
    }
}
