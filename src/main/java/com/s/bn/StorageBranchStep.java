package com.s.bn;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.engine.FlowContext;
import com.lorlatec.engine.Step;
import com.lorlatec.flow.Flow;

/**
 * Runs a storage command chosen by whether the data storage entry has content.
 */
public final class StorageBranchStep implements Step {

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    @Override
    public final void execute(FlowContext context) {
        DataStorage storage2 = context.getProcessingData().dataStorage;
        // A missing storage entry and an entry whose data TLV has null content both select
        // NoDataCommand. When the entry exists, data must be non-null.
        boolean hasCard = storage2 != null &&
            storage2.data.getContent() != null ;

        StorageCommand flow;
        Object[] args1 = new Object[]{Boolean.valueOf(hasCard)};
        if (hasCard) {
            flow = new StoredDataCommand(context);
        }  else {
            flow = new NoDataCommand(context);
        }
        // Both commands receive the same flow context, and only the chosen one runs.
        flow.run();
    }
}
