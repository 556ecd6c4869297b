/*
 * Sends the command held in the execution's StorageData through the reader, then, in a second
 * callback, checks the answer's status word: on success the data objects before the status word
 * join the StorageData's list and the flow proceeds, otherwise the execution fails.
 */
package com.lorlatec.recordread;

import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;
import com.lorlatec.storagedata.StorageData;
import com.s.ed.Execution;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;

/** Sends the data storage command built and keeps the data objects of the answer; an answer other than 9000 ends the application. */
public final class ReadRecordStep implements Step {
    @Override
    public void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext<?>) context);
    }

    @Override
    public void execute(FlowContext<?> context) {
        Execution<?> execution = (Execution<?>) context;
        StorageData data = (StorageData) execution.data();
        // A one-slot array because the lambdas may only capture effectively final locals; the
        // first callback writes the slot and the second reads it.
        byte[][] answer = new byte[1][];
        execution.perform(() -> {
            ApduResponse<byte[], ?> response = execution.reader().execute(data.command);
            answer[0] = response == null ? null : response.getContent();
            return kotlin.Unit.INSTANCE;
        }, () -> {
            if (com.galvevik.apdu.StatusWord.SUCCESS.matches(answer[0])) {
                // The last two bytes are the status word; example: a 12-byte answer gives its
                // first 10 bytes to Tlv.parse.
                data.tlvs.addAll(Tlv.parse(Arrays.copyOf(answer[0], answer[0].length - 2)));
                execution.proceed();
            } else {
                execution.fail();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
