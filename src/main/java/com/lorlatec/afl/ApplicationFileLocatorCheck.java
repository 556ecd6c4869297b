/*
 * Takes the AFL TLV from the transaction data and parses its bytes into entries stored on the data
 * container before the parent's found handling runs. If no TLV is stored, it falls back to a new
 * Tlv built from the AFL tag. When the check is valid, it completes the context, sends a
 * card-read-successful remove-card UI request through the callbacks, and then finishes the
 * context. Parsing walks the content four bytes at a time, taking the SFI from the top five bits
 * of each group's first byte and the record numbers from the next three bytes.
 */
package com.lorlatec.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.callback.CallbackSource;
import com.lorlatec.check.TlvCheck;
import com.lorlatec.data.AflData;
import com.lorlatec.data.AflEntry;
import com.lorlatec.engine.TransactionContext;
import com.lorlatec.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class ApplicationFileLocatorCheck extends TlvCheck<AflData> {

    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }

    @Override
    public final void onValid(final Tlv infoBody, final TransactionContext<AflData> context) {
        // The UI request is sent between complete() and finish(), so it goes out after the context
        // is marked complete but before it is finished.
        context.complete();
        context.getCallbacks().sendUiRequest((CallbackSource) context,
            new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null,
                null, 124, null));
        context.finish();

    }

    @Override
    public final void onFound(final Tlv infoBody, final TransactionContext<AflData> context) {
        final AflData dataContainer = context.getData();
        final AflLayout layout = dataContainer.layout;
        final byte[] infoBodyContent = infoBody.getContent();
        // Entries are stored on the shared AflData before super.onFound runs, so they are in place
        // when the parent's handling continues.
        final List<AflEntry> binList = ApplicationFileLocatorCheck.this.getBinDataList(infoBodyContent, layout);
        dataContainer.entries = binList;
        super.onFound(infoBody, context);
    }

    @Override
    public final Tlv getTlv(final TransactionContext<AflData> context) {
        final Tlv infoBody = context.getData().aflTlv;
        if (infoBody == null) {
            return new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.hexTag(), null, 0,
                0, 14, null);
        }

        return infoBody;
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorCheck";
    }

    private List<AflEntry> getBinDataList(final byte[] infoBodyContent, final AflLayout layout) {
        final List<AflEntry> binList;
        if (infoBodyContent != null) {
            // Capacity is one slot per full four-byte group; for example, 8 bytes gives 2.
            binList = new ArrayList<>(infoBodyContent.length / layout.stepSize);
            // Start indices are 0, 4, 8 and so on up to the last index, and each start reads three
            // bytes after it, so the content is expected to be a multiple of four bytes long; 8
            // bytes gives starts 0 and 4.
            final IntProgression indices = RangesKt.step((IntProgression) ArraysKt.getIndices(infoBodyContent), layout.stepSize);

            final int first = indices.getFirst();
            final int last = indices.getLast();
            final int progressionStep = indices.getStep();

            // Empty content gives indices 0..-1, which fails this test, so no entries are added.
            if (progressionStep >= 0 && first <= last || progressionStep < 0 && first >= last) {
                int currentStep = first;
                while (true) {
                    // Example byte 0x0C: unsigned 12 >> 3 gives SFI 1, and 12 & 0xF8 | 4 gives
                    // 0x0C.
                    final int Sfi = ByteUtils.toUnsigned(infoBodyContent[currentStep]) >> layout.shiftBits;
                    final int Kc = ByteUtils.toUnsigned(infoBodyContent[currentStep]) & layout.mask | layout.maskOr;
                    final int firstFileRecord = ByteUtils.toUnsigned(infoBodyContent[layout.offsetOne + currentStep]);
                    final int lastFileRecord = ByteUtils.toUnsigned(infoBodyContent[layout.offsetTwo + currentStep]);
                    final int authRecords = ByteUtils.toUnsigned(infoBodyContent[layout.offsetThree + currentStep]);
                    final AflEntry bin = new AflEntry(Kc, firstFileRecord, lastFileRecord, Sfi, authRecords);
                    binList.add(bin);
                    // The progression's last element is always a start index reachable from first
                    // by the step, so testing equality ends the loop right after the final group.
                    if (currentStep == last) {
                        break;
                    }
                    currentStep += progressionStep;
                }
            }
        } else {
            // Null content yields an empty list rather than null.
            binList = CollectionsKt.emptyList();
        }
        return binList;
    }
}
