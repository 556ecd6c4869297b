/*
 * Runs whole contactless transactions through the kernel against a simulated card that answers raw
 * APDUs, then checks the outcome, CVM, error code, collected tag data and last command sent. run
 * builds the terminal's tag map, sets it on the kernel instance and performs the transaction with
 * the given transceiver. card builds that transceiver from a CardApplicationStandIn that holds the
 * FCI, the GPO data objects and one record. Faulty cards are built by returning null or by
 * intercepting single commands.
 */
package com.unionpay.kernel.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sdk.util.HexUtils;
import com.stubs.card.CardApplicationStandIn;
import com.stubs.card.CardStandIn;
import com.unionpay.kernel.error.ErrorInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UPContactlessKernelTest {
    private static final String AID = "A000000333010101";
    // FCI: 84 AID, A5 { 50 label, 9F38 PDOL: TTQ, amount, unpredictable number, currency }
    private static final String FCI = "6F25" + "8408" + AID + "A519" + "50084445424954202020" + "9F380C9F66049F02069F37045F2A02";

    private static final String RECORD = "7010" + "5A086212345678901234" + "5F2403301231" + "5F340101";

    /**
     * Each call builds a new terminal map and sets it on the instance getInstance returns, so a
     * test's amount and transceiver apply to that run alone.
     */
    private static UPContactlessResult run(String amount, UPNfcTransceiver transceiver) {
        HashMap<String, byte[]> terminal = new HashMap<>();
        Map.of("9F06", AID, "9F02", amount, "5F2A", "0156", "9F1A", "0156", "9A", "250101", "9C", "00",
                // TTQ: online PIN and signature supported, online cryptogram required
                "9F66", "36800000", "9F37", "1A2B3C4D").forEach((tag, value) -> terminal.put(tag, HexUtils.hexToBytes(value)));
        UPContactlessKernel kernel = UPContactlessKernel.getInstance();
        kernel.setTerminalData(terminal);
        return kernel.performTransaction(transceiver, true);
    }

    /**
     * The default track 2 equivalent data carries the same PAN as the record's 5A.
     */
    private static UPNfcTransceiver card(String record) {
        return card(record, "6212345678901234D30122010000000F");
    }

    private static UPNfcTransceiver card(String record, String track2) {
        // The map is copied into a HashMap because Map.of is immutable and tag 57 may still be
        // added. 9F5D 000000010000 is above the 000000002500 the tests use, so the amount alone
        // would not force ARQC.
        Map<String, String> gpoData = new HashMap<>(Map.of("82", "7C00",
                "9F10", "07010103A00000", "9F5D", "000000010000", "9F6C", "8000")); // CTQ: online PIN required
        // A null track2 leaves tag 57 out of the GPO answer.
        if (track2 != null) gpoData.put("57", track2);
        return new CardApplicationStandIn(new CardStandIn(Map.of(AID, FCI)), gpoData, List.of(record), "00112233445566778899AABBCCDDEEFF")::transceive;
    }

    @Test
    public void aTapGoesOnlineWithTheCardsDataAndCvm() {
        UPContactlessResult result = run("000000002500", card(RECORD));

        assertEquals(Outcome.ONLINE_REQUEST, result.getOutcome());
        assertEquals(CVMData.ONLINE_PIN, result.getCvmData());
        assertNull(result.getErrorCode());
        assertEquals("6212345678901234", HexUtils.toHexString(result.getData().get("5A")));
        assertEquals("000000002500", HexUtils.toHexString(result.getData().get("9F02")));
        // 00B2010C is READ RECORD of record 1: P2 0x0C holds SFI 1 in its top five bits and 100 in
        // its low bits, meaning P1 is a record number.
        assertEquals("00B2010C", HexUtils.toHexString(result.getLastAPDUCommand()));
    }

    @Test
    public void abortsWithoutTransceiverOrWithBadTerminalData() {
        UPContactlessResult noTransceiver = run("000000002500", null);
        assertEquals(Outcome.ABORTED, noTransceiver.getOutcome());
        assertEquals(ErrorInfo.NULL_TRANSCEIVER.code, noTransceiver.getErrorCode());

        // The amount holds non-decimal digits. The null last command asserted below shows it is
        // rejected before any APDU is sent.
        UPContactlessResult badAmount = run("0000000025AB", card(RECORD));
        assertEquals(Outcome.ABORTED, badAmount.getOutcome());
        assertEquals(ErrorInfo.TERMINAL_DATA_ERROR.code, badAmount.getErrorCode());
        assertNull(badAmount.getLastAPDUCommand());
    }

    @Test
    public void abortsWhenTheCardGivesNoOrMalformedResponse() {
        // A transceiver that returns null for every command.
        UPContactlessResult silent = run("000000002500", command -> null);
        assertEquals(Outcome.ABORTED, silent.getOutcome());
        assertEquals(ErrorInfo.NO_RESPONSE.code, silent.getErrorCode());

        // the PAN's length runs past its record
        UPContactlessResult garbled = run("000000002500", card("700F" + "5A106212345678901234" + "5F2403301231"));
        assertEquals(Outcome.ABORTED, garbled.getOutcome());
        assertEquals(ErrorInfo.PARSE_RESPONSE_ERROR.code, garbled.getErrorCode());

        // GPO format 1 with a one-byte AIP and no AFL
        UPNfcTransceiver card = card(RECORD);
        UPContactlessResult shortGpo = run("000000002500",
                command -> (command[1] & 0xFF) == 0xA8 ? HexUtils.hexToBytes("8001" + "7C" + "9000") : card.transceive(command));
        assertEquals(Outcome.ABORTED, shortGpo.getOutcome());
        assertEquals(ErrorInfo.PARSE_RESPONSE_ERROR.code, shortGpo.getErrorCode());
    }

    @Test
    public void abortsWhenNeitherGpoNorRecordsGiveTrack2() {
        // Tag 57 is missing from both the GPO answer and the record, yet the kernel still reads
        // record 1 before reporting the missing data.
        UPContactlessResult result = run("000000002500", card(RECORD, null));
        assertEquals(Outcome.ABORTED, result.getOutcome());
        assertEquals(ErrorInfo.CARD_DATA_MISSING.code, result.getErrorCode());
        assertEquals("00B2010C", HexUtils.toHexString(result.getLastAPDUCommand()));
    }
}
