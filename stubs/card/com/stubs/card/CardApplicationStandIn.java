package com.stubs.card;

import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN FOR A DEVICE: a contactless card's payment application, for kernels that talk to the
 * card in bytes (the UnionPay kernel's NFC transceiver). SELECT goes to the CardStandIn it is given,
 * which answers from its files; the PDOL (9F38) of the FCI selected is kept. It answers GET
 * PROCESSING OPTIONS from its profile: it reads the PDOL data by that PDOL, counts up its ATC and
 * returns a 77 template of its GPO data objects, the AFL of its records (SFI 1), the ATC, a
 * cryptogram over the PDOL data and the ATC (HMAC-SHA256 under its key, first 8 bytes) and the
 * cryptogram's type (9F27): ARQC when the reader asks for an online cryptogram (TTQ byte 2 bit 8)
 * or the amount (9F02) exceeds its available offline amount (9F5D of its GPO data, none meaning
 * 0), TC otherwise. READ RECORD of SFI 1 returns the record at that number, 6A83 when none.
 * Anything else returns 6D00.
 */
public final class CardApplicationStandIn {
    private final CardStandIn files;
    private final Map<String, String> gpoData;
    private final List<String> records;
    private final byte[] key;
    private byte[] pdol = new byte[0];
    private int atc;

    /** gpoData: the data objects GPO returns (hex by hex tag); records: the record templates (70) of SFI 1, in hex; key in hex. */
    public CardApplicationStandIn(CardStandIn files, Map<String, String> gpoData, List<String> records, String key) {
        this.files = files;
        this.gpoData = gpoData;
        this.records = records;
        this.key = HexUtils.hexToBytes(key);
    }

    public byte[] transceive(byte[] command) {
        ApduRequest request = new ApduRequest(command);
        switch (request.getIns()) {
            case 0xA4:
                byte[] answer = files.execute(request).getContent();
                if (answer.length > 2) {
                    for (Tlv tlv : Tlv.parseAll(Arrays.copyOf(answer, answer.length - 2))) {
                        if (tlv.getTag().equals("9F38")) pdol = tlv.getContent();
                    }
                }
                return answer;
            case 0xA8:
                return CardStandIn.ok(processingOptions(Arrays.copyOfRange(request.getData(), 2, request.getData().length)));
            case 0xB2:
                int number = command[2] & 0xFF;
                if (command[3] != 0x0C || number < 1 || number > records.size()) return new byte[]{0x6A, (byte) 0x83};
                return CardStandIn.ok(HexUtils.hexToBytes(records.get(number - 1)));
            default:
                return new byte[]{0x6D, 0x00};
        }
    }

    private byte[] processingOptions(byte[] pdolData) {
        byte[] atcBytes = {(byte) (++atc >> 8), (byte) atc};
        String ttq = HexUtils.toHexString(CardStandIn.dolValue(pdol, pdolData, "9F66"));
        String amount = HexUtils.toHexString(CardStandIn.dolValue(pdol, pdolData, "9F02"));
        boolean online = ttq.length() >= 4 && (Integer.parseInt(ttq.substring(2, 4), 16) & 0x80) != 0
                || amount.compareTo(gpoData.getOrDefault("9F5D", "000000000000")) > 0;
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        gpoData.forEach((tag, value) -> template.writeBytes(new Tlv(tag, value).toByteArray()));
        if (!records.isEmpty()) template.writeBytes(new Tlv("94", new byte[]{0x08, 0x01, (byte) records.size(), 0x00}).toByteArray());
        template.writeBytes(new Tlv("9F36", atcBytes).toByteArray());
        template.writeBytes(new Tlv("9F26", cryptogram(pdolData, atcBytes)).toByteArray());
        template.writeBytes(new Tlv("9F27", new byte[]{(byte) (online ? 0x80 : 0x40)}).toByteArray());
        return new Tlv("77", template.toByteArray()).toByteArray();
    }

    private byte[] cryptogram(byte[] pdolData, byte[] atcBytes) {
        return Arrays.copyOf(CardStandIn.mac(key, CardStandIn.join(pdolData, atcBytes)), 8);
    }
}
