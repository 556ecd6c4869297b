package com.stubs.card;

import com.gardatia.tlv.TlvList;
import com.payment.events.EventStore;
import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN FOR A DEVICE: a contactless card, for runs without a phone's NFC. It is the connector
 * the reader's CardConnectorRegistry holds, and answers the APDUs sent to it from the card profile
 * it is given: SELECT by name returns the FCI the profile holds for that name (the PPSE
 * "2PAY.SYS.DDF01" or an application's AID) with 9000, or 6A82 when it holds none; other commands
 * return 6D00. Every command received is kept, in order.
 * With an EMV application personalised (withEmvApplication, withRecord) it also answers GET
 * PROCESSING OPTIONS (its AIP and the AFL of the records it holds), READ RECORD and GENERATE AC (a
 * cryptogram computed over the command's data and its transaction counter).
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
        if (request.getIns() != 0xA4) return answer(emvCommand(request));
        byte[] fci = filesByName.get(HexUtils.toHexString(request.getData()));
        if (fci == null) return new ByteArrayApduResponse(NOT_FOUND, null);
        byte[] answer = Arrays.copyOf(fci, fci.length + 2);
        System.arraycopy(SUCCESS, 0, answer, fci.length, 2);
        return new ByteArrayApduResponse(answer, null);
    }

    // The EMV application: GET PROCESSING OPTIONS, READ RECORD, GENERATE AC.

    private byte[] applicationInterchangeProfile;
    private boolean formatOne;
    private byte[] cryptogramKey;
    private byte[] issuerApplicationData = new byte[0];
    /** Records by (SFI << 8 | record number); the signed ones (for ODA) by the same key. */
    private final Map<Integer, byte[]> records = new TreeMap<>();
    private final List<Integer> signedRecords = new ArrayList<>();
    private int transactionCounter;

    /**
     * Personalises the application: its AIP, whether it answers in format 1 (tag 80) or format 2
     * (tag 77), the key its cryptograms are computed with, and its issuer application data.
     */
    public CardStandIn withEmvApplication(String aip, boolean formatOne, String cryptogramKey, String issuerApplicationData) {
        this.applicationInterchangeProfile = HexUtils.hexToBytes(aip);
        this.formatOne = formatOne;
        this.cryptogramKey = HexUtils.hexToBytes(cryptogramKey);
        this.issuerApplicationData = HexUtils.hexToBytes(issuerApplicationData);
        return this;
    }

    /** A record of the application (a template 70 in hex), and whether ODA signs it. */
    public CardStandIn withRecord(int sfi, int number, String record, boolean signedForOda) {
        records.put(sfi << 8 | number, HexUtils.hexToBytes(record));
        if (signedForOda) signedRecords.add(sfi << 8 | number);
        return this;
    }

    private static ApduResponse<byte[], ApduError> answer(byte[] data) {
        if (data == null) return new ByteArrayApduResponse(NOT_SUPPORTED, null);
        if (data.length == 2) return new ByteArrayApduResponse(data, null);
        byte[] answer = Arrays.copyOf(data, data.length + 2);
        System.arraycopy(SUCCESS, 0, answer, data.length, 2);
        return new ByteArrayApduResponse(answer, null);
    }

    /** The answer's data (9000 follows), a bare status word, or null for an unknown command. */
    private byte[] emvCommand(ApduRequest request) {
        if (applicationInterchangeProfile == null) return null;
        byte[] command = request.toByteArray();
        switch (request.getIns()) {
            case 0xA8: return processingOptions();
            case 0xB2: return readRecord(command[3] >> 3 & 0x1F, command[2] & 0xFF);
            case 0xAE: return generateAc(command[2] & 0xC0, request.getData());
            default: return null;
        }
    }

    /** AIP and the AFL: per SFI its first and last record and how many of them, from the first, ODA signs. */
    private byte[] processingOptions() {
        ByteArrayOutputStream afl = new ByteArrayOutputStream();
        records.keySet().stream().map(key -> key >> 8).distinct().forEach(sfi -> {
            List<Integer> numbers = new ArrayList<>();
            records.keySet().stream().filter(key -> key >> 8 == sfi).forEach(key -> numbers.add(key & 0xFF));
            long signed = signedRecords.stream().filter(key -> key >> 8 == sfi).count();
            afl.write(sfi << 3);
            afl.write(numbers.get(0));
            afl.write(numbers.get(numbers.size() - 1));
            afl.write((int) signed);
        });
        if (formatOne) return tlv(0x80, concat(applicationInterchangeProfile, afl.toByteArray()));
        return tlv(0x77, concat(tlv(0x82, applicationInterchangeProfile), tlv(0x94, afl.toByteArray())));
    }

    private byte[] readRecord(int sfi, int number) {
        byte[] record = records.get(sfi << 8 | number);
        return record != null ? record : new byte[]{0x6A, (byte) 0x83};
    }

    /**
     * The cryptogram of the type asked for (AAC 00, TC 40, ARQC 80): the first 8 bytes of
     * HMAC-SHA256 under the card's key over the type, the CDOL1 data and the incremented counter.
     */
    private byte[] generateAc(int type, byte[] cdolData) {
        transactionCounter++;
        byte[] atc = {(byte) (transactionCounter >> 8), (byte) transactionCounter};
        byte[] cryptogram;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(cryptogramKey, "HmacSHA256"));
            mac.update((byte) type);
            mac.update(cdolData);
            cryptogram = Arrays.copyOf(mac.doFinal(atc), 8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        byte[] cid = {(byte) type};
        if (formatOne) return tlv(0x80, concat(concat(cid, atc), concat(cryptogram, issuerApplicationData)));
        return tlv(0x77, concat(concat(tlv(0x9F27, cid), tlv(0x9F36, atc)),
                concat(tlv(0x9F26, cryptogram), tlv(0x9F10, issuerApplicationData))));
    }

    private static byte[] tlv(int tag, byte[] value) {
        String hexTag = Integer.toHexString(tag).toUpperCase();
        return new com.talrolio.mpos.sdk.core.emv.tlv.Tlv(hexTag, value).toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
