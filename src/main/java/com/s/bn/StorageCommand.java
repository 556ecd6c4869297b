package com.s.bn;

import com.lorlatec.command.Command;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.storagedata.StorageData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** A data storage command: run loads its data, builds the command for the flow's next step to send, and goes on. */
public abstract class StorageCommand {
    protected final FlowContext<StorageData> flowContext;
    private Tlv tlv;

    protected StorageCommand(FlowContext<StorageData> flowContext) {
        this.flowContext = flowContext;
    }

    protected abstract void loadData();

    protected abstract int flowId();

    protected abstract Command buildCommand();

    protected final void applyTlv(Tlv tlv) {
        this.tlv = tlv;
    }

    /** The content of the data applied; empty when there is none. */
    protected final byte[] templateContent() {
        return tlv == null || tlv.getContent() == null ? new byte[0] : tlv.getContent();
    }

    /** The terminal data the command carries: the PDOL related data sent. */
    protected final byte[] payload() {
        byte[] data = flowContext.getProcessingData().pdolData;
        return data == null ? new byte[0] : data;
    }

    public final void run() {
        loadData();
        flowContext.getData().command = buildCommand();
        flowContext.proceed();
    }
}
