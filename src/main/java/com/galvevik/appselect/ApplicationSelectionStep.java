package com.galvevik.appselect;

import com.galvevik.chain.Step;
import com.galvevik.chain.StepContext;
import com.galvevik.pipeline.Link;
import com.s.ed.ConstantResolver;
import com.s.ed.Execution;
import com.s.payment.CandidateSelectionStep;
import com.s.pipeline.HandlerChain;
import com.s.selection.SelectionHandler;

/**
 * Application selection (EMV Book B 3.3): a new selection is CandidateSelectionStep (PPSE,
 * candidate list, final selection); once a list is made, only the final selection runs again, for
 * the same candidate on a restart and for the next one otherwise.
 */
public final class ApplicationSelectionStep implements Step {
    @Override
    public void handle(Link next, Object stepContext) {
        Step.Defaults.handle(this, next, (StepContext) stepContext);
    }

    @Override
    public void execute(StepContext stepContext) {
        Execution<?> execution = (Execution<?>) stepContext;
        if (execution.getProcessingData().candidateList.iterator == null) {
            new CandidateSelectionStep().execute(execution);
        } else {
            execution.runChain(new ConstantResolver<>(null), new HandlerChain<>().add(new SelectionHandler()));
        }
    }
}
