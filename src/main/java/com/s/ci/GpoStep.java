/*
 * Runs GET PROCESSING OPTIONS on the transaction's Execution. It rebuilds the terminal data
 * objects, fills the card's PDOL from them or from the transaction data, and sends the command
 * through execution.perform. The second callback stores the answer, its data objects and the
 * decision, then launches a nested chain that checks the answer. The PDOL data stays in pdolData,
 * which the storage commands read as their payload.
 */
package com.s.ci;

import com.gardatia.chain.Runner;
import com.gardatia.transaction.TransactionTlvFactory;
import com.lorlatec.gpo.GpoResult;
import com.lorlatec.gpocheck.GpoResponseCheckStep;
import com.s.ae.SelectApplicationResponse;
import com.s.ed.ConstantResolver;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

/**
 * GET PROCESSING OPTIONS: sends the data the card's PDOL asks for (the terminal's TTQ, amounts,
 * dates and an unpredictable number), keeps the card's answer and its decision (the cryptogram it
 * gave), then checks the answer with GpoResponseCheckStep.
 */
public final class GpoStep implements com.s.t.Handler {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        ProcessingData data = execution.getProcessingData();
        SelectApplicationResponse fci = (SelectApplicationResponse) data.selectedContent;
        Tlv pdol = fci == null ? null : fci.findTlvByTag(EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.hexTag());
        // Cleared first so a repeated GPO keeps no old values. value() searches this list before
        // the transaction data, so these entries take precedence.
        data.terminalTlvs.clear();
        data.terminalTlvs.add(new Tlv(EmvTag.UNPREDICTABLE_NUMBER.hexTag(), random.generateSeed(4)));
        data.terminalTlvs.add(new Tlv(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.hexTag(), data.transactionQualifierBytes()));
        String country = execution.getConfig().getTerminalConfiguration().getCountryCode();
        // The code is prefixed with 0, so a three-digit code such as 826 becomes 0826.
        if (country != null) data.terminalTlvs.add(new Tlv(EmvTag.TERMINAL_COUNTRY_CODE.hexTag(), "0" + country));
        data.pdolData = dolData(pdol == null ? null : pdol.getContent(), data, execution);
        // With no PDOL, dolData returns no bytes and the template is empty.
        byte[] command = new Tlv(EmvTag.COMMAND_TEMPLATE.hexTag(), data.pdolData).toByteArray();
        GpoResult[] answer = new GpoResult[1];
        // answer is a one-slot array so the first lambda can hand its result to the second. The
        // second reads answer[0], so it depends on running after the first.
        execution.perform(() -> {
            ApduResponse<byte[], ?> response = execution.reader().execute(new ApduRequest(0x80, 0xA8, 0x00, 0x00, command, 0x00));
            answer[0] = GpoResult.of(response == null ? null : response.getContent());
            return kotlin.Unit.INSTANCE;
        }, () -> {
            data.at_2 = answer[0];
            data.cardTlvs.addAll(answer[0].template().tlvs);
            data.selection = answer[0].isSuccessful() ? data.accounts().decision() : null;
            execution.launch(new ConstantResolver<>(data), new com.payment.chain.Chain<>().add(new GpoResponseCheckStep()));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The values a DOL asks for, each fitted to its length: numbers padded and cut on the left, others on the right. */
    private static byte[] dolData(byte[] dol, ProcessingData data, Execution<?> execution) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; dol != null && i < dol.length; ) {
            int start = i;
            // A first byte with its low five bits all set means more tag bytes follow, and each
            // further byte with bit 8 set means yet another. For example, 9F 02 is one tag.
            if ((dol[i++] & 0x1F) == 0x1F) while ((dol[i++] & 0x80) != 0) ;
            String tag = com.sdk.util.HexUtils.toHexString(java.util.Arrays.copyOfRange(dol, start, i));
            int length = dol[i++] & 0xFF;
            byte[] value = value(tag, data, execution);
            byte[] field = new byte[length];
            boolean numeric = isNumeric(tag);
            int copied = Math.min(length, value.length);
            // For a numeric field of length 6, a 4-byte value lands after two zero bytes, and an
            // 8-byte value keeps its last 6. Other values fill from the left.
            if (numeric) System.arraycopy(value, value.length - copied, field, length - copied, copied);
            else System.arraycopy(value, 0, field, 0, copied);
            out.write(field, 0, length);
        }
        return out.toByteArray();
    }

    private static byte[] value(String tag, ProcessingData data, Execution<?> execution) {
        for (Tlv tlv : data.terminalTlvs) {
            if (tlv.getTag().equals(tag)) return tlv.getContent();
        }
        // A tag in neither the terminal data nor the transaction data gives an empty value, which
        // dolData leaves as zeros.
        Tlv tlv = TransactionTlvFactory.build(execution.getTransactionData(), tag);
        return tlv == null || tlv.getContent() == null ? new byte[0] : tlv.getContent();
    }

    private static boolean isNumeric(String tag) {
        for (EmvTag element : EmvTag.values()) {
            // The first EmvTag with this hex tag decides. An unknown tag counts as not numeric.
            if (element.hexTag().equals(tag)) return element.format() == com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.N;
        }
        return false;
    }
}
