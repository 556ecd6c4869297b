/*
 * Runs the FCI checks as a branch: the context receives DataSourceFactory as resolver together
 * with a chain of six steps. ProcessingFlagsResetStep is added first, so its flags are cleared
 * before application selection, the label, template and FCI content checks, and the online
 * cryptogram step, which comes last.
 */
package com.lorlatec.fciflow;

import com.lorlatec.engine.FlowContext;
import com.s.ed.Resolver;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.StepChain;
import com.s.billing.DataSourceFactory;
import com.lorlatec.fci.FciData;
import com.lorlatec.fcisteps.ApplicationSelectionStep;
import com.s.bi.ConnectCheckStep;
import com.s.bi.FciContentCheckStep;
import com.s.bi.OnlineCryptogramStep;
import com.s.bi.ProcessingFlagsResetStep;
import com.lorlatec.fcisteps.TemplateCheckStep;
import com.lorlatec.flow.Flow;
import com.lorlatec.flow.FlowStep;

/**
 * Branches into a chain of six steps working on the data built by
 * {@link DataSourceFactory}.
 */
public final class FlowBuilder implements Step {
    /**
     * Supplies the FciData that ConnectCheckStep, FciContentCheckStep and OnlineCryptogramStep
     * cast context.getData() to.
     */
    private final Resolver<FciData> resolver;

    private FlowBuilder(Resolver<FciData> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }


    public FlowBuilder() {
        // The raw Resolver cast lets DataSourceFactory, which implements Resolver without a type
        // argument, reach the Resolver<FciData> constructor.
        this((Resolver) new DataSourceFactory());
    }

    /**
     * Builds the chain of steps and branches into it.
     */
    @Override
    public final void execute(FlowContext context) {
        // A new chain and new step instances are built on each execute call, so no step object is
        // shared between runs.
        StepChain steps = new StepChain()
                .add((FlowStep) new ProcessingFlagsResetStep())
                .add((FlowStep) new ApplicationSelectionStep())
                .add((FlowStep) new ConnectCheckStep())
                .add((FlowStep) new TemplateCheckStep())
                .add((FlowStep) new FciContentCheckStep())
                .add((FlowStep) new OnlineCryptogramStep());

        context.branch(resolver, (Flow) steps);
    }
}
