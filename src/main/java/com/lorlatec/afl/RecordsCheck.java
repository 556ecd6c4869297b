/*
 * Checks every AFL entry before sending any command, so one bad entry ends the application with
 * nothing read. The first block given to context.perform then reads each entry's records, building
 * one SfiRecords per entry and gathering each record's inner data objects in afl.recordTlvs; it
 * sets complete only once every record has come back. The second block terminates with
 * INVALID_DATA while complete is unset, and otherwise stores the read result and the files on the
 * processing data and proceeds.
 */
package com.lorlatec.afl;

import com.lorlatec.data.AflData;
import com.lorlatec.data.AflEntry;
import com.lorlatec.read.ReadResult;
import com.lorlatec.read.RecordSet;
import com.s.ed.ModeType;
import com.sdk.flow.StepContext;
import com.sdk.records.SfiRecords;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the records the AFL names (READ RECORD, in AFL order) and keeps their data objects. An
 * AFL entry out of range, or a record the card does not give as a 9000 answer with template 70,
 * ends the application.
 */
public final class RecordsCheck implements com.sdk.flow.ProcessingStep, com.lorlatec.chain.ChainNode {
    @Override
    public void execute(StepContext context) {
        AflData afl = (AflData) context.payload();
        for (AflEntry entry : afl.entries) {
            if (!entry.isValid()) {
                context.terminate(ModeType.INVALID_DATA);
                return;
            }
        }
        List<SfiRecords> files = new ArrayList<>();
        // A one-element array, because a lambda may not assign a captured local; it carries the
        // first block's success to the second.
        boolean[] complete = new boolean[1];
        context.perform(() -> {
            for (AflEntry entry : afl.entries) {
                List<SfiRecords.Record> records = new ArrayList<>();
                // Both ends are inclusive: first 1 and last 3 read records 1, 2 and 3.
                for (int number = entry.getFirstRecord(); number <= entry.getLastRecord(); number++) {
                    // P2 puts the SFI in the top five bits and 100 in the low three, which ISO
                    // 7816 READ RECORD reads as P1 being a record number: SFI 2 gives 0x14.
                    Tlv record = read(context, number, entry.getSfi() << 3 | 4);
                    // A missing record leaves complete false, so the second block terminates.
                    if (record == null) return kotlin.Unit.INSTANCE;
                    records.add(new SfiRecords.Record(record));
                    afl.recordTlvs.addAll(Tlv.parse(record.getContent()));
                }
                files.add(new SfiRecords(entry, records));
            }
            complete[0] = true;
            return kotlin.Unit.INSTANCE;
        }, () -> {
            if (!complete[0]) {
                context.terminate(ModeType.INVALID_DATA);
                return kotlin.Unit.INSTANCE;
            }
            ProcessingData data = context.getProcessingData();
            data.readResult = new ReadResult(new RecordSet(afl.recordTlvs));
            data.readRecords.addAll(files);
            context.proceed();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The record's template 70, or null when the card did not give one. */
    private static Tlv read(StepContext context, int number, int referenceControl) {
        ApduResponse<byte[], ?> response = context.reader().execute(new ApduRequest(0x00, 0xB2, number, referenceControl, null, 0x00));
        byte[] answer = response == null ? null : response.getContent();
        if (!com.galvevik.apdu.StatusWord.SUCCESS.matches(answer)) return null;
        // Drops the two status bytes: a 20-byte answer leaves 18 bytes to parse.
        List<Tlv> template = Tlv.parse(Arrays.copyOf(answer, answer.length - 2));
        boolean isRecord = template.size() == 1 && template.get(0).getContent() != null
                && template.get(0).getTag().equals(EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.hexTag());
        return isRecord ? template.get(0) : null;
    }
}
