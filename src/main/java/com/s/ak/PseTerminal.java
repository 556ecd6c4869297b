/*
 * Builds the candidate list as nested chains on the transaction's Execution. handle runs SELECT
 * PPSE and then PpseAnswered, which branches on the card's answer. A successful answer goes on to
 * CandidateListStep. Otherwise the allowed combinations are gathered into the processing data,
 * SelectCombinationStep tries them, and CombinationSelected turns the chosen one into the list.
 * Each nested chain gets fixed data through a ConstantResolver.
 */
package com.s.ak;

import com.s.as.CandidateListStep;
import com.s.chain.Chain;
import com.s.chain.Handler;
import com.s.ed.ConstantResolver;
import com.s.ed.Execution;
import com.s.ed.StepChain;
import com.s.ed.StepContext;
import com.sdk.selection.SelectionState;
import com.sdk.steps.SelectCombinationStep;
import com.sdk.steps.SelectPpseStep;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Pair;

/**
 * The candidate list (EMV Book B 3.3.2): SELECT PPSE, then the candidates from its directory
 * entries (CandidateListStep); a card without PPSE is offered the allowed combinations' AIDs one
 * by one (SelectCombinationStep), and the one it selects is the only candidate.
 */
public final class PseTerminal implements Handler {
    @Override
    public void handle(Chain chain, Object input) {
        Execution<?> execution = (Execution<?>) input;
        execution.runNested(new ConstantResolver<>(execution.data()),
                new StepChain<>().add(new SelectPpseStep()).add(new PpseAnswered()));
    }

    static final class PpseAnswered implements com.s.ed.Step {
        @Override
        public void execute(com.s.t.Chain chain, Object context) {
            com.s.ed.Step.DefaultImpls.execute(this, chain, (StepContext) context);
        }

        @Override
        public void process(StepContext context) {
            SelectionState state = (SelectionState) context.state();
            // A missing response and an unsuccessful one both count as a card without PPSE and
            // take the combination path below.
            if (state.getSelectResponse() != null && state.getSelectResponse().isSuccessful()) {
                context.runNested(new ConstantResolver<>(state), new StepChain<>().add(new CandidateListStep()));
                return;
            }
            ProcessingData data = context.transactionData();
            // The list is replaced and the iterator cleared, so nothing from an earlier selection
            // carries over.
            data.combinationSelection.combinations = new ArrayList<>();
            data.combinationSelection.iterator = null;
            for (Pair<CombinationConfiguration, ProcessingIndicators> pair : state.getPairs()) {
                // Only pairs whose indicators do not mark the contactless application as not
                // allowed are kept. For example, pairs A (allowed) and B (not allowed) leave just
                // A's combination.
                if (!pair.getSecond().isContactlessApplicationNotAllowed()) data.combinationSelection.combinations.add(pair.getFirst());
            }
            context.runNested(new ConstantResolver<>(state),
                    new StepChain<>().add(new SelectCombinationStep()).add(new CombinationSelected()));
        }
    }

    /** The combination the card selected becomes the only candidate. */
    static final class CombinationSelected implements com.s.ed.Step {
        @Override
        public void execute(com.s.t.Chain chain, Object context) {
            com.s.ed.Step.DefaultImpls.execute(this, chain, (StepContext) context);
        }

        @Override
        public void process(StepContext context) {
            ProcessingData data = context.transactionData();
            // The candidate has no directory entry (null), only the combination that current
            // holds.
            data.candidateList = new CandidateList(Collections.singletonList(new Candidate(null, data.combinationSelection.current)));
            context.proceed();
        }
    }
}
