package com.lorlatec.record;

import com.lorlatec.engine.FlowContext;
import com.s.ed.Resolver;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.StepChain;
import com.lorlatec.flow.Flow;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.recordinit.ResetStep;
import com.lorlatec.recordread.ReadRecordStep;
import com.lorlatec.recordverify.VerifyStep;
import com.s.bn.StorageBranchStep;
import com.lorlatec.storagedata.StorageResolver;

/**
 * Branches into a chain of four steps, using a resolver that provides the context
 * deciding which way will be taken.
 */
public final class RecordFlow implements Step {
    private final StorageResolver resolver;

    private RecordFlow(StorageResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    public RecordFlow() {
        // The default resolver is a new StorageResolver, cast to a raw Resolver when branching.
        this(new StorageResolver());
    }

    /**
     * Create chain of steps.
     */
    @Override
    public final void execute(FlowContext context) {
        // ResetStep is added first, so profiles() runs on the processing data before
        // StorageBranchStep reads its storage entry. Reading and verifying come after the storage
        // command.
        StepChain chain = new StepChain()
                .add((FlowStep) new ResetStep())
                .add((FlowStep) new StorageBranchStep())
                .add((FlowStep) new ReadRecordStep())
                .add((FlowStep) new VerifyStep());
        context.branch((Resolver) resolver, (Flow) chain);
    }
}
