/*
 * A TLV check step on offline-authentication data. It looks up the Application File Locator tag in
 * the step data and judges it with the AflValidator given to the base TlvCheckStep. On a pass it
 * updates the terminal data before handing control to the base class's pass handling.
 */
package com.lorlatec.aflcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.odadata.OfflineAuthData;
import com.lorlatec.tlvcheck.TlvCheckStep;
import com.lorlatec.validation.AflValidator;

public final class ApplicationFileLocatorLengthCheck extends TlvCheckStep<OfflineAuthData> {

    public ApplicationFileLocatorLengthCheck() {
        // The first argument is null, the validator is an AflValidator and the third argument is
        // 1; TlvCheckStep decides what these mean for pass and fail.
        super(null, new AflValidator(), 1);
    }

    @Override
    public final Tlv getTlv(FlowContext<OfflineAuthData> payload) {
        OfflineAuthData business = payload.stepData();
        return business.findTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.hexTag());
    }

    @Override
    public final void onPassed(Tlv tlv, FlowContext<OfflineAuthData> payload) {
        OfflineAuthData business = payload.stepData();
        // The terminal update runs before super.onPassed, so it is done before the base class
        // continues the flow.
        business.terminal.update();
        super.onPassed(tlv, payload);
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }
}
