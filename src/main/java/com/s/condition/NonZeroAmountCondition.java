package com.s.condition;

import com.s.gi.Assessment;
import com.s.assessment.Condition;
import com.s.assessment.FailureAction;
import com.s.logging.Logger;
import com.s.store.TagRepository;
import com.s.store.TagStore;
import com.s.tags.AmountTag;
import com.s.tags.CvmResults;
import com.gardatia.tags.Purchase;
import com.s.messaging.Terminal;

import java.util.Arrays;
import java.util.Optional;

public final class NonZeroAmountCondition implements Assessment {
    public static int tickCounter = 0;
    public static int cachedSeed;
    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private TagStore writerStore;
    private TagStore terminalStore;
    private FailureAction onFailure;
    private Condition condition;

    @Override
    public final Object performAssessment() {
        return assess();
    }

    public NonZeroAmountCondition(Terminal terminal, FailureAction onFailure, Condition previous) {
        this.writerStore = ((TagRepository) terminal.getTagRepository()).getWriterStore();
        this.terminalStore = ((TagRepository) terminal.getTagRepository()).getTerminalStore();
        this.onFailure = onFailure;
        this.condition = previous;
    }

    /**
     * Runs the failure action when a non-zero amount is present and the flag selected by the
     * previous condition is not set.
     *
     * @return Always {@link Optional#empty()}.
     */
    private Optional<Void> assess() {
        // Tag 40711 is read first but only used after the amount check passes.
        CvmResults accessor = (CvmResults) writerStore.findCard(40711);
        if (!isApplicable()) {
            return Optional.empty();
        }
        // When the previous condition is true, flag06 lets the transaction pass; otherwise flag07
        // does. If the chosen flag is clear, onFailure runs.
        if (condition.evaluate()) {
            if (accessor.hasFlag06()) {
                return Optional.empty();
            }
        } else {
            if (accessor.hasFlag07()) {
                return Optional.empty();
            }
        }
        onFailure.execute();
        return Optional.empty();
    }

    /**
     * Decide if the amount tag is present and not all zeros.
     *
     * @return If it is satisfied, true. Otherwise, false.
     */
    private boolean isApplicable() {
        // A missing amount tag means the condition does not apply, so onFailure never runs.
        AmountTag context = (Purchase) terminalStore.findCard(40707);
        if (context == null) {
            return false;
        }
        // The comparison is against exactly six zero bytes. For example, 00 00 00 00 01 00
        // applies, and a value of any other length always counts as non-zero.
        return !Arrays.equals(context.getValue().toBytes(), new byte[]{0, 0, 0, 0, 0, 0});
    }

    /**
     * Returns the elapsed CPU time, refreshed only once every 9381999 calls.
     */
    public static int cachedCpuTime() {
        // The first call (tickCounter 0) reads the CPU time. Calls 2 through 9381999 return that
        // cached value, and call 9382000 reads it again.
        if (tickCounter % 9381999 == 0) {
            cachedSeed = (int) android.os.Process.getElapsedCpuTime();
        }
        tickCounter++;
        return cachedSeed;
    }
}
