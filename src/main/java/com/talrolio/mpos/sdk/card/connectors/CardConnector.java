package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/**
 * A link to a card: sends one command APDU and gives back the card's answer, data and status word
 * together, or null when the card did not answer. It is the card source the contactless kernel reads.
 */
public interface CardConnector extends com.gardatia.api.CardSource {
    @Override
    ApduResponse<byte[], ApduError> execute(ApduRequest request);
}
