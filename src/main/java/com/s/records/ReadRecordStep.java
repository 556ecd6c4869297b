/*
 * Fills in the card's data storage record when the processing data has none yet and the resolved
 * data lists at least one container. It sends the first container to the reader in one command and
 * then handles the answer. A successful answer becomes the data storage record, with its data
 * objects kept as a PDOL update. Any other answer aborts the chain. The reader call and the
 * answer's handling run as the two blocks of Execution.perform, in that order.
 */
package com.s.records;

import com.lorlatec.command.CommandFactory;
import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.ed.Execution;
import com.s.flow.Chain;
import com.sdk.readdata.ContainerIds;
import com.sdk.readdata.ReadDataStorageData;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

import java.util.Arrays;

/**
 * Reads the card's data storage record from the first container the candidate reads, when the
 * card's data storage is not known yet; a container the card does not give ends the update here.
 */
public final class ReadRecordStep implements Step {
    @Override
    public void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public void handle(ChainState state) {
        ContainerIds containers = ((ReadDataStorageData) state.resolved()).supportedContainerIds;
        if (state.getProcessingData().dataStorage != null || containers == null || containers.ids.isEmpty()) {
            state.proceed();
            return;
        }
        Execution<?> execution = (Execution<?>) state;
        byte[] container = containers.ids.get(0).bytes;
        // A one-element array carries the answer from the reader block to the handling block,
        // because a lambda cannot assign a local variable.
        byte[][] answer = new byte[1][];
        execution.perform(() -> {
            ApduResponse<byte[], ?> response = execution.reader().execute(new CommandFactory().create(0x80, container));
            answer[0] = response == null ? null : response.getContent();
            return kotlin.Unit.INSTANCE;
        }, () -> {
            if (com.galvevik.apdu.StatusWord.SUCCESS.matches(answer[0])) {
                // The last two bytes of the answer are the status word, so a 10-byte answer leaves
                // an 8-byte record.
                byte[] record = Arrays.copyOf(answer[0], answer[0].length - 2);
                state.getProcessingData().dataStorage = new DataStorage(new Tlv(EmvTag.DATA_STORE.hexTag(), record), container,
                        new PdolUpdate(Tlv.parse(record)));
                state.proceed();
            } else {
                state.abort();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
