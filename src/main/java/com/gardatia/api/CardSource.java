package com.gardatia.api;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** The card the kernel talks to: one command APDU in, the card's answer (data and status word) out. */
public interface CardSource {
    ApduResponse<byte[], ApduError> execute(ApduRequest request);
}
