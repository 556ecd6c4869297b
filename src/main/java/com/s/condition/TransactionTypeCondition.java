package com.s.condition;

import com.s.gi.Assessment;
import com.s.assessment.Condition;
import com.s.assessment.FailureAction;
import com.s.logging.Logger;
import com.s.store.TagRepository;
import com.s.store.TagStore;
import com.s.tags.CvmResults;
import com.s.tags.TransactionType;
import com.s.messaging.Terminal;

import java.util.Optional;

public final class TransactionTypeCondition implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private TagStore writerStore;
    /**
     * TagAccessor which has a responsibility for the transaction type.
     */
    private TagStore terminalStore;
    private FailureAction onFailure;
    private Condition previous;
    @Override
    public final Object performAssessment() {
        return assess();
    }
    public TransactionTypeCondition(Terminal terminal, FailureAction onFailure, Condition previous) {
        this.writerStore = ((TagRepository) terminal.getTagRepository()).getWriterStore();
        this.terminalStore = ((TagRepository) terminal.getTagRepository()).getTerminalStore();
        this.onFailure = onFailure;
        this.previous = previous;
    }
    /**
     * Runs the failure action when the transaction type applies and the flag selected by the
     * previous condition is not set.
     *
     * @return Always {@link Optional#empty()}.
     */
    private Optional<Void> assess() {
        // Tag 40711 is only dereferenced once the transaction type applies. A missing tag matters
        // only on that path.
        CvmResults accessor = (CvmResults) writerStore.findCard(40711);
        if (!isApplicable()) {
            return Optional.empty();
        }
        // The previous condition chooses which flag to check: flag01 when it is true, flag04 when
        // it is false. If the chosen flag is set, the failure action does not run.
        if (previous.evaluate()) {
            if (accessor.hasFlag01()) {
                return Optional.empty();
            }
        } else {
            if (accessor.hasFlag04()) {
                return Optional.empty();
            }
        }
        // The return value never changes, so callers see the result only through this side effect.
        onFailure.execute();
        return Optional.empty();
    }
    /**
     * Decide if the transaction type is a purchase or a refund.
     *
     * @return If it is satisfied, true. Otherwise, false.
     */
    private boolean isApplicable() {
        // Tag 156 must be present in the terminal store; it is dereferenced without a null check.
        TransactionType tagAccessor = (TransactionType) terminalStore.findCard(156);
        return tagAccessor.isPurchase() || tagAccessor.isRefund();
    }
}
