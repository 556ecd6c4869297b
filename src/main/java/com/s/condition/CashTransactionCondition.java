/*
 * Runs a failure action for cashback and cash advance transactions when the CVM results lack the
 * flags that permit them. The transaction type comes from the terminal store (tag 156), and the
 * CVM results come from the writer store (tag 40711). The previous condition picks which pair of
 * flags counts: flag09 or flag10 when it is true, flag05 or flag03 otherwise. The result is always
 * an empty Optional, so the only effect a caller sees is onFailure.
 */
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

public final class CashTransactionCondition implements Assessment {

    private Logger sdk = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private TagStore writerStore;
    private TagStore terminalStore;
    private FailureAction onFailure;
    private Condition previous;

    @Override
    public final Object performAssessment() {
        return evaluateReader();
    }

    public CashTransactionCondition(Terminal terminal, FailureAction onFailure, Condition previous) {
        this.writerStore = ((TagRepository) terminal.getTagRepository()).getWriterStore();
        this.terminalStore = ((TagRepository) terminal.getTagRepository()).getTerminalStore();
        this.onFailure = onFailure;
        this.previous = previous;
    }

    /**
     * Runs the failure action when the transaction type applies and neither of the flags
     * selected by the previous condition is set.
     *
     * @return Always {@link Optional#empty()}.
     */
    private Optional<Void> evaluateReader() {
        // Reading the results before the applicability check is harmless; the cast value is used
        // only after the type is known to apply.
        CvmResults accessor = (CvmResults) writerStore.findCard(40711);
        if (!isApplicable()) {
            return Optional.empty();
        }
        // Example: previous true with flag10 set returns without failing, while previous false
        // with neither flag05 nor flag03 set falls through to onFailure.
        if (previous.evaluate()) {
            if (accessor.hasFlag09()) {
                return Optional.empty();
            }
            if (accessor.hasFlag10()) {
                return Optional.empty();
            }
        } else {
            if (accessor.hasFlag05()) {
                return Optional.empty();
            }
            if (accessor.hasFlag03()) {
                return Optional.empty();
            }
        }
        onFailure.execute();
        return Optional.empty();
    }

    /**
     * Decide if the transaction type is one of the two cash types.
     */
    private boolean isApplicable() {
        // Tag 156 must be present, because the result of findCard is used directly.
        TransactionType tagAccessor = (TransactionType) terminalStore.findCard(156);
        return tagAccessor.isCashback() || tagAccessor.isCashAdvance();
    }
}
