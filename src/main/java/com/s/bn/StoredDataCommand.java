/*
 * Storage command used when StorageBranchStep finds a data storage entry whose data has content.
 * It loads the entry's data TLV, derives its flow id from 128 and the entry's container value, and
 * builds the command data as a command template TLV followed by the payload.
 */
package com.s.bn;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.command.Command;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.storagedata.StorageData;
import com.lorlatec.util.ByteUtils;

import kotlin.collections.ArraysKt;

/**
 * Storage command for an entry with content: the command data is a command template TLV
 * followed by the payload.
 */
public final class StoredDataCommand extends StorageCommand {
    private final int flowId;
    private final int context;
    private final FlowContext<StorageData> storageContext;

    public StoredDataCommand(FlowContext<StorageData> flowContext) {
        super(flowContext);
        this.storageContext = flowContext;
        this.flowId = 128;
        DataStorage storageItem = flowContext.getProcessingData().dataStorage;
        // The container bytes are turned into an int by ByteUtils.toInt, and the value is 0 when
        // there is no storage entry.
        this.context = storageItem != null ? ByteUtils.toInt(storageItem.container) : 0;
    }

    @Override
    protected final void loadData() {
        DataStorage storageItem = storageContext.getProcessingData().dataStorage;
        applyTlv(storageItem != null ? storageItem.data : null);
    }

    @Override
    protected final int flowId() {
        // Bitwise OR with 128; for example, a container value of 5 gives 133, and a value of 0
        // gives 128.
        return this.flowId | this.context;
    }

    @Override
    protected final Command buildCommand() {
        Tlv commandTemplate = new Tlv(
            com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.COMMAND_TEMPLATE.hexTag(),
            templateContent(), 0, 0, 12, null);
        // The container value is the factory's first argument, and the command bytes are the
        // template TLV encoding with payload() appended after it.
        return flowContext.commandFactory()
                .create(this.context, ArraysKt.plus(commandTemplate.toByteArray(),
                        payload()));
    }
}
