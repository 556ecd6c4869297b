/*
 * Runs candidate selection as one pipeline step. execute asks the context to run a chain of
 * PseTerminal followed by SelectionHandler over the SelectionState from the resolver. By default
 * that resolver is BillingFactory, which builds the state from the pre-processing indicators.
 */
package com.s.payment;

import com.s.chain.Chain;
import com.s.chain.Handler;
import com.sdk.selection.SelectionState;
import com.s.pipeline.HandlerChain;
import com.s.pipeline.PipelineContext;
import com.s.pipeline.PipelineStep;
import com.s.ed.Resolver;
import com.s.ak.PseTerminal;
import com.s.selection.SelectionHandler;

public final class CandidateSelectionStep implements PipelineStep {
    private final Resolver<SelectionState> billingFactory;

    private CandidateSelectionStep(Resolver<SelectionState> resolver) {
        this.billingFactory = resolver;
    }

    public CandidateSelectionStep() {
        this((Resolver) new BillingFactory());
    }

    @Override
    public final void handle(Chain chain, Object o) {
        PipelineStep.DefaultImpls.handle(this, chain, (PipelineContext) o);
    }

    @Override
    public final void execute(PipelineContext context) {
        // A new HandlerChain with new handler instances is built on every execute call, so no
        // handler object is shared between executions.
        context.runChain(this.billingFactory, (Chain) new HandlerChain<>().add((Handler) new PseTerminal()).add((Handler) new SelectionHandler()));
    }
}
