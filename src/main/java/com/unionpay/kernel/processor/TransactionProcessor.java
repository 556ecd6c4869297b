package com.unionpay.kernel.processor;

import com.s.data.TagValue;
import com.s.hs.TerminalFactory;
import com.s.tags.Tag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.unionpay.kernel.apdu.ApduCommand;
import com.unionpay.kernel.apdu.ApduResponse2;
import com.unionpay.kernel.common.TlvObject;
import com.unionpay.kernel.emv.EmvRecordData;
import com.unionpay.kernel.emv.FciTemplate;
import com.unionpay.kernel.emv.GpoResponse;
import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.KernelException;
import com.unionpay.kernel.kernel.CVMData;
import com.unionpay.kernel.kernel.Outcome;
import com.unionpay.kernel.kernel.UPContactlessResult;
import com.unionpay.kernel.kernel.UPNfcTransceiver;
import com.unionpay.kernel.tlv.ApduSequence;
import com.unionpay.kernel.tlv.TlvDecoder;
import com.unionpay.kernel.tlv.TlvNode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One contactless transaction: selects the application named by the terminal's AID (9F06), sends
 * GET PROCESSING OPTIONS with the data the card's PDOL asks for, reads the records its AFL names,
 * then takes the outcome from the cryptogram type (9F27) and the CVM from the reader's (9F66) and
 * the card's (9F6C) transaction qualifiers.
 */
public class TransactionProcessor {

    /** Terminal data a transaction needs, by tag, with its EMV format. */
    private static final String[][] REQUIRED_TERMINAL_DATA = {
            {"9F06", "b5-16"}, {"9F02", "n12"}, {"5F2A", "n3"}, {"9F1A", "n3"}, {"9A", "n6"}, {"9C", "n2"}, {"9F66", "b4"}};

    private final HashMap<String, byte[]> terminalData;
    /** The terminal data and each primitive data object the card returned, by hex tag. */
    private final HashMap<String, byte[]> data = new HashMap<>();
    private EmvRecordData cardData = new EmvRecordData();

    public TransactionProcessor(HashMap<String, byte[]> terminalData) {
        this.terminalData = terminalData;
        data.putAll(terminalData);
    }

    /** The error of the first required terminal data object that is missing or not in its format, or null. */
    public ErrorInfo findError() {
        for (String[] required : REQUIRED_TERMINAL_DATA) {
            byte[] value = terminalData.get(required[0]);
            if (value == null) {
                return ErrorInfo.TERMINAL_DATA_ERROR;
            }
            try {
                TerminalFactory.createTerminal(required[1])
                        .validate(new Tag(Integer.parseInt(required[0], 16), required[0], TagValue.fromBytes(value), null));
            } catch (IllegalArgumentException e) {
                return ErrorInfo.TERMINAL_DATA_ERROR;
            }
        }
        return null;
    }

    /**
     * Selects the application and gets its processing options; returns the READ RECORD commands
     * of its AFL. When there are none, or the card refused a command, the result is already final.
     */
    public ApduSequence buildSequence(UPNfcTransceiver transceiver, UPContactlessResult result) throws KernelException {
        byte[] aid = terminalData.get("9F06");
        if (aid == null) {
            throw new KernelException(ErrorInfo.TERMINAL_DATA_ERROR);
        }
        byte[] fci = send(transceiver, new ApduCommand(0x00, 0xA4, 0x04, 0x00, aid, aid.length), result);
        if (fci == null) {
            return null;
        }
        FciTemplate template = parse(fci, new GpoResponse()).fciTemplate;
        byte[] pdol = template == null || template.dataModel == null ? null : template.dataModel.pDol;
        byte[] pdolData = dolData(pdol);
        ByteArrayOutputStream command = new ByteArrayOutputStream();
        command.write(0x83);
        command.write(pdolData.length);
        command.write(pdolData, 0, pdolData.length);
        byte[] gpo = send(transceiver, new ApduCommand(0x80, 0xA8, 0x00, 0x00, command.toByteArray(), command.size()), result);
        if (gpo == null) {
            return null;
        }
        GpoResponse options = parse(gpo, new GpoResponse());
        byte[] afl;
        if (options.gpoDataFormat77 != null) {
            cardData = options.gpoDataFormat77;
            afl = data.getOrDefault("94", new byte[0]);
        } else if (options.gpoDataFormat80 != null && options.gpoDataFormat80.length >= 2) {
            cardData.aip = Arrays.copyOf(options.gpoDataFormat80, 2);
            afl = Arrays.copyOfRange(options.gpoDataFormat80, 2, options.gpoDataFormat80.length);
        } else {
            throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
        }
        ApduSequence sequence = new ApduSequence();
        // each AFL entry: SFI in the top five bits, first record, last record, records for offline authentication
        for (int i = 0; i + 4 <= afl.length; i += 4) {
            int sfi = (afl[i] & 0xF8) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                sequence.commands.add(new ApduCommand(0x00, 0xB2, record, (sfi << 3) | 0x04, null, 0));
            }
        }
        if (sequence.commands.isEmpty()) {
            complete(result);
        }
        return sequence;
    }

    /** Reads the records of the sequence into the card data, then completes the transaction. */
    public void process(ApduSequence sequence, UPNfcTransceiver transceiver, UPContactlessResult result) throws KernelException {
        for (ApduCommand command : sequence.commands) {
            byte[] record = send(transceiver, command, result);
            if (record == null) {
                return;
            }
            List<Tlv> tlvs = collect(record);
            if (tlvs.isEmpty() || !"70".equals(tlvs.get(0).getTag())) {
                throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
            }
            cardData.decode(tlvs.get(0).getContent());
        }
        complete(result);
    }

    public void finish(UPContactlessResult result, Outcome outcome, ErrorInfo errorInfo) {
        result.setOutcome(outcome);
        result.setErrorCodeMsg(errorInfo);
    }

    private void complete(UPContactlessResult result) throws KernelException {
        cardData.checkMandatory();
        if (cardData.secretInfoData == null || cardData.secretInfoData.length == 0) {
            throw new KernelException(ErrorInfo.CARD_DATA_MISSING);
        }
        // cryptogram type, bits 8-7 of the cryptogram information data: 00 AAC, 01 TC, 10 ARQC
        int cryptogramType = cardData.secretInfoData[0] & 0xC0;
        Outcome outcome = cryptogramType == 0x40 ? Outcome.APPROVED
                : cryptogramType == 0x80 ? Outcome.ONLINE_REQUEST : Outcome.DECLINED;
        result.setData(data);
        result.setCvmData(cvm(outcome));
        finish(result, outcome, null);
    }

    /**
     * Online PIN when the card requires it (CTQ byte 1 bit 8), the reader supports it (TTQ byte 1
     * bit 3) and the transaction goes online; else signature when the card requires it (CTQ byte 1
     * bit 7) and the reader supports it (TTQ byte 1 bit 2); else CDCVM when the card reports it
     * performed (CTQ byte 2 bit 8).
     */
    private CVMData cvm(Outcome outcome) {
        byte[] ttq = terminalData.getOrDefault("9F66", new byte[4]);
        byte[] ctq = cardData.transactionAttribute;
        if (ctq == null || ctq.length < 2 || ttq.length < 1) {
            return CVMData.NO_CVM;
        }
        if ((ctq[0] & 0x80) != 0 && (ttq[0] & 0x04) != 0 && outcome == Outcome.ONLINE_REQUEST) {
            return CVMData.ONLINE_PIN;
        }
        if ((ctq[0] & 0x40) != 0 && (ttq[0] & 0x02) != 0) {
            return CVMData.SIGNATURE;
        }
        return (ctq[1] & 0x80) != 0 ? CVMData.CDCVM : CVMData.NO_CVM;
    }

    /**
     * Sends a command and returns the response's data field; when the card answers with another
     * status than 9000, ends the application and returns null.
     */
    private byte[] send(UPNfcTransceiver transceiver, ApduCommand command, UPContactlessResult result) throws KernelException {
        result.setLastAPDUCommand(command.getData());
        ApduResponse2 response = new ApduResponse2(transceiver.transceive(command.getData()));
        result.setLastAPDUResponse(response.data);
        result.setLastSW(response.getStatusBytes());
        if (response.getStatusWord() != 0x9000) {
            finish(result, Outcome.END_APPLICATION, ErrorInfo.CARD_STATUS_ERROR);
            return null;
        }
        return response.getPayload();
    }

    private <T extends TlvObject> T parse(byte[] payload, T model) throws KernelException {
        collect(payload);
        model.decode(payload);
        return model;
    }

    /** Checks the TLV structure of a response and keeps its primitive data objects; returns all its objects in order. */
    private List<Tlv> collect(byte[] payload) throws KernelException {
        new TlvNode(payload, 0, payload.length, 0);
        List<Tlv> tlvs;
        try {
            tlvs = Tlv.parseAll(payload);
        } catch (IllegalArgumentException e) {
            throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
        }
        for (Tlv tlv : tlvs) {
            if (!tlv.isConstructed()) {
                data.put(tlv.getTag(), tlv.getContent());
            }
        }
        return tlvs;
    }

    /**
     * The values a data object list asks for, each in its requested length: the terminal's value
     * cut or padded with zeros on the right, zeros for a tag the terminal does not hold.
     */
    private byte[] dolData(byte[] dol) throws KernelException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        short[] tagLen = new short[2];
        for (int i = 0; dol != null && i < dol.length; ) {
            i += TlvDecoder.parseHeader(dol, i, tagLen);
            int tag = tagLen[0] & 0xFFFF;
            byte[] value = terminalData.getOrDefault(String.format(tag > 0xFF ? "%04X" : "%02X", tag), new byte[0]);
            out.write(Arrays.copyOf(value, tagLen[1]), 0, tagLen[1]);
        }
        return out.toByteArray();
    }
}
