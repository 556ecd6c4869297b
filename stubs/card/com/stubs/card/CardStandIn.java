package com.stubs.card;

import com.gardatia.tlv.TlvList;
import com.payment.events.EventStore;
import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN FOR A DEVICE: a contactless card, for runs without a phone's NFC. It is the connector
 * the reader's CardConnectorRegistry holds, and answers the APDUs sent to it from the card profile
 * it is given: SELECT by name returns the FCI the profile holds for that name (the PPSE
 * "2PAY.SYS.DDF01" or an application's AID) with 9000, or 6A82 when it holds none; other commands
 * return 6D00. Every command received is kept, in order.
 * A D-PAS application it is given (withDpasApplication) answers GET PROCESSING OPTIONS and READ
 * RECORD.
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
        if (request.getIns() == 0xA8 && !dpas.isEmpty()) return new ByteArrayApduResponse(getProcessingOptions(request), null);
        if (request.getIns() == 0xB2 && !dpas.isEmpty()) return new ByteArrayApduResponse(readDpasRecord(request), null);
        if (request.getIns() != 0xA4) return new ByteArrayApduResponse(NOT_SUPPORTED, null);
        byte[] fci = filesByName.get(HexUtils.toHexString(request.getData()));
        if (fci == null) return new ByteArrayApduResponse(NOT_FOUND, null);
        selectedFci = fci;
        byte[] answer = Arrays.copyOf(fci, fci.length + 2);
        System.arraycopy(SUCCESS, 0, answer, fci.length, 2);
        return new ByteArrayApduResponse(answer, null);
    }

    // The D-PAS application: GET PROCESSING OPTIONS and READ RECORD.

    private final Map<String, String> dpas = new LinkedHashMap<>();
    private byte[] selectedFci;
    private int dpasCounter;

    /**
     * Gives the card a D-PAS application: the data objects of its GPO answer by tag (82, 94, 9F27,
     * 9F10, 9F71 and the first 9F36), its records ("R.sfi.number", the content of template 70), its
     * card key ("card.key", for the cryptogram) and ICC key pair ("icc.modulus", "icc.private", for
     * the signed dynamic data). "GPO.status" makes GPO answer with that status word alone, and
     * "GPO.template" 80 makes it answer in format 1 (AIP and AFL only).
     */
    public CardStandIn withDpasApplication(Map<String, String> application) {
        dpas.putAll(application);
        dpasCounter = Integer.parseInt(application.getOrDefault("9F36", "0000"), 16);
        return this;
    }

    /**
     * The answer to GET PROCESSING OPTIONS: the transaction counter, incremented; a cryptogram over
     * the PDOL data, the interchange profile and the counter with the card key; and the signed
     * dynamic data over them and the terminal's unpredictable number with the ICC key.
     */
    private byte[] getProcessingOptions(ApduRequest request) {
        if (dpas.containsKey("GPO.status")) return HexUtils.hexToBytes(dpas.get("GPO.status"));
        byte[] pdolData = Tlv.parse(request.getData()).get(0).getContent();
        if ("80".equals(dpas.get("GPO.template"))) {
            return ok(new Tlv("80", join(hex("82"), hex("94"))).toByteArray());
        }
        dpasCounter++;
        byte[] counter = {(byte) (dpasCounter >> 8), (byte) dpasCounter};
        byte[] cryptogram = Arrays.copyOf(mac(join(pdolData, hex("82"), counter)), 8);
        List<Tlv> answer = new ArrayList<>();
        answer.add(new Tlv("82", hex("82")));
        answer.add(new Tlv("94", hex("94")));
        answer.add(new Tlv("9F36", counter));
        answer.add(new Tlv("9F26", cryptogram));
        answer.add(new Tlv("9F27", hex("9F27")));
        if (dpas.containsKey("9F10")) answer.add(new Tlv("9F10", hex("9F10")));
        answer.add(new Tlv("9F71", hex("9F71")));
        if (dpas.containsKey("icc.private")) answer.add(new Tlv("9F4B", signedDynamicData(pdolData, answer, cryptogram)));
        byte[] template = new byte[0];
        for (Tlv tlv : answer) template = join(template, tlv.toByteArray());
        return ok(new Tlv("77", template).toByteArray());
    }

    /** Signed dynamic application data (format 05): the ICC dynamic data, with the transaction data hash code, signed with the ICC key. */
    private byte[] signedDynamicData(byte[] pdolData, List<Tlv> answer, byte[] cryptogram) {
        byte[] answerData = pdolData;
        for (Tlv tlv : answer) answerData = join(answerData, tlv.toByteArray());
        byte[] unpredictableNumber = dolValue(pdolData, "9F37");
        byte[] number = Arrays.copyOf(mac(unpredictableNumber), 4);
        byte[] dynamicData = join(new byte[]{4}, number, hex("9F27"), cryptogram, digest("SHA-1", answerData));
        byte[] modulus = hex("icc.modulus");
        byte[] padding = new byte[modulus.length - 25 - dynamicData.length];
        Arrays.fill(padding, (byte) 0xBB);
        byte[] header = {0x05, 0x01, (byte) dynamicData.length};
        byte[] hash = digest("SHA-1", join(header, dynamicData, padding, unpredictableNumber));
        byte[] recovered = join(new byte[]{0x6A}, header, dynamicData, padding, hash, new byte[]{(byte) 0xBC});
        byte[] signed = new java.math.BigInteger(1, recovered).modPow(new java.math.BigInteger(1, hex("icc.private")),
                new java.math.BigInteger(1, modulus)).toByteArray();
        // the signature as many bytes as the modulus: a sign byte dropped, leading zero bytes restored
        byte[] out = new byte[modulus.length];
        int length = Math.min(signed.length, modulus.length);
        System.arraycopy(signed, signed.length - length, out, modulus.length - length, length);
        return out;
    }

    /** READ RECORD: the record (P1) of the file (P2, SFI in the top five bits) in template 70, or 6A83 when there is none. */
    private byte[] readDpasRecord(ApduRequest request) {
        byte[] command = request.toByteArray();
        String record = dpas.get("R." + ((command[3] & 0xFF) >> 3) + "." + (command[2] & 0xFF));
        return record == null ? new byte[]{0x6A, (byte) 0x83} : ok(new Tlv("70", HexUtils.hexToBytes(record)).toByteArray());
    }

    /** The value the DOL of the selected application's PDOL gives tag in the PDOL data. */
    private byte[] dolValue(byte[] pdolData, String tag) {
        return dolValue(find(Tlv.parse(selectedFci), "9F38").getContent(), pdolData, tag);
    }

    /** The value that dol (tags and lengths) gives tag in data; empty when dol asks none. */
    static byte[] dolValue(byte[] dol, byte[] data, String tag) {
        int offset = 0;
        for (int i = 0; i < dol.length; ) {
            int start = i;
            if ((dol[i++] & 0x1F) == 0x1F) while ((dol[i++] & 0x80) != 0) ;
            int length = dol[i++] & 0xFF;
            if (HexUtils.toHexString(Arrays.copyOfRange(dol, start, i - 1)).equals(tag)) {
                return Arrays.copyOfRange(data, offset, offset + length);
            }
            offset += length;
        }
        return new byte[0];
    }

    private static Tlv find(List<Tlv> tlvs, String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
            if (tlv.isConstructed() && tlv.getContent() != null) {
                Tlv inner = find(Tlv.parse(tlv.getContent()), tag);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private byte[] mac(byte[] data) {
        return mac(hex("card.key"), data);
    }

    /** HMAC-SHA256 of data under key. */
    static byte[] mac(byte[] key, byte[] data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return java.security.MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hex(String name) {
        return HexUtils.hexToBytes(dpas.get(name));
    }

    static byte[] ok(byte[] data) {
        return join(data, SUCCESS);
    }

    static byte[] join(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            byte[] joined = Arrays.copyOf(all, all.length + part.length);
            System.arraycopy(part, 0, joined, all.length, part.length);
            all = joined;
        }
        return all;
    }
}
