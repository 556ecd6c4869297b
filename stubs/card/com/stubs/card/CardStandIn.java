package com.stubs.card;

import com.gardatia.tlv.TlvList;
import com.payment.events.EventStore;
import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN FOR A DEVICE: a contactless card, for runs without a phone's NFC. It is the connector
 * the reader's CardConnectorRegistry holds, and answers the APDUs sent to it from the card profile
 * it is given: SELECT by name returns the FCI the profile holds for that name (the PPSE
 * "2PAY.SYS.DDF01" or an application's AID) with 9000, or 6A82 when it holds none; other commands
 * return 6D00. Every command received is kept, in order.
 */
public final class CardStandIn implements CardConnector {
    private static final byte[] NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] NOT_SUPPORTED = {0x6D, 0x00};
    private static final byte[] SUCCESS = {(byte) 0x90, 0x00};

    private final Map<String, byte[]> filesByName = new LinkedHashMap<>();
    public final List<String> received = new ArrayList<>();

    /** profile: the FCI (hex) of each file the card holds, by its name in hex. */
    public CardStandIn(Map<String, String> profile) {
        profile.forEach((name, fci) -> filesByName.put(name.toUpperCase(), HexUtils.hexToBytes(fci)));
    }

    /** Brings the card into the reader's field: the reader reports it detected, with nothing read yet. */
    public void presentTo(EventStore readerEvents) {
        readerEvents.putTlvs(new TlvList(new ArrayList<>()));
    }

    @Override
    public ApduResponse<byte[], ApduError> execute(ApduRequest request) {
        received.add(HexUtils.toHexString(request.toByteArray()));
        if (request.getIns() != 0xA4) return new ByteArrayApduResponse(NOT_SUPPORTED, null);
        byte[] fci = filesByName.get(HexUtils.toHexString(request.getData()));
        if (fci == null) return new ByteArrayApduResponse(NOT_FOUND, null);
        byte[] answer = Arrays.copyOf(fci, fci.length + 2);
        System.arraycopy(SUCCESS, 0, answer, fci.length, 2);
        return new ByteArrayApduResponse(answer, null);
    }
}
