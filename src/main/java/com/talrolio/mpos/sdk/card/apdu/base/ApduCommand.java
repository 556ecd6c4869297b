/*
 * Command contract: create an empty response, then run against a card connector.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

public interface ApduCommand<Response> {

    Response newResponse();

    Response execute(CardConnector cardConnector);
}
