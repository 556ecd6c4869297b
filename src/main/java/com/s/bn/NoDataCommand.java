package com.s.bn;

import com.lorlatec.command.Command;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.storagedata.StorageData;

/** Storage command for a card with no stored data: the command carries the terminal data only. */
public final class NoDataCommand extends StorageCommand {
    public NoDataCommand(FlowContext<StorageData> flowContext) {
        super(flowContext);
    }

    @Override
    protected void loadData() {
        applyTlv(null);
    }

    @Override
    protected int flowId() {
        return 0x80;
    }

    @Override
    protected Command buildCommand() {
        return flowContext.commandFactory().create(flowId(), payload());
    }
}
