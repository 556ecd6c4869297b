package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/**
 * The reader a transaction talks to: each command goes to the first connector registered (the
 * card in the field) and its answer, data and status word, is kept for readResponse.
 */
public final class ConnectorHub implements com.payment.reader.CardReader {
    public final CardConnectorRegistry registry = new CardConnectorRegistry();
    private byte[] response;

    @Override
    public void sendCommand(byte[] command) {
        response = null;
        if (registry.connectors.isEmpty()) return;
        CardConnector connector = registry.connectors.values().iterator().next();
        ApduResponse<byte[], ApduError> answer = connector.execute(new ApduRequest(command));
        response = answer == null ? null : answer.getContent();
    }

    @Override
    public byte[] readResponse() {
        return response;
    }

    @Override
    public void disconnect() {
        response = null;
        registry.connectors.clear();
    }

    @Override
    public void log(String tag, String data) {
        android.util.Log.d(tag, data);
    }
}
