package com.lorlatec.cvm;

import com.sdk.cdcvm.CvmResult;
import com.sdk.cdcvm.CvmResultFactory;
import com.sdk.cvm.CcvStep;
import com.sdk.cvm.NoCvmStep;
import com.sdk.cvm.SignatureStep;
import com.lorlatec.engine.FlowContext;
import com.s.ed.Resolver;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.StepChain;
import com.lorlatec.flow.Flow;
import com.lorlatec.flow.FlowStep;

/**
 * Branches into a chain of three steps, using a resolver that provides the context
 * deciding which way will be taken.
 */
public final class CvmFlow implements Step {
    private final Resolver<CvmResult> resolver;


    private CvmFlow(Resolver<CvmResult> resolver) {
        this.resolver = resolver;
    }


    @Override
    public final void run(Flow flow, Object context) {
        Step.DefaultImpls.run(this, flow, (FlowContext) context);
    }

    public CvmFlow() {
        // The default resolver is a CvmResultResolver, passed as a raw Resolver to fit the
        // Resolver<CvmResult> field.
        this((Resolver) new CvmResultFactory());
    }

    /**
     * Builds the chain of steps and branches into it.
     */
    @Override
    public final void execute(FlowContext context) {
        // A new chain is built on every execute, so no step instance is shared between runs; the
        // steps are added as payment method, CVM, then CVM result.
        StepChain steps = new StepChain().add(new CcvStep())
                .add(new SignatureStep()).add(new NoCvmStep());

        context.branch(resolver, (Flow) steps);
    }
}
