package com.s.condition;

import com.s.gi.Assessment;
import com.s.assessment.FailureAction;
import com.s.logging.Logger;
import com.s.store.TagRepository;
import com.s.store.TagStore;
import com.s.tags.Branch;
import com.s.tags.CvmResults;
import com.s.tags.EnvironmentProperties;
import com.s.messaging.Terminal;

public final class TerminalCapabilityCondition implements Assessment {

    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private TagStore writerStore;
    private TagStore terminalStore;
    private FailureAction onFailure;

    @Override
    public final Object performAssessment() {
        return assess();
    }

    public TerminalCapabilityCondition(Terminal terminal, FailureAction onFailure) {
        this.writerStore = ((TagRepository) terminal.getTagRepository()).getWriterStore();
        this.terminalStore = ((TagRepository) terminal.getTagRepository()).getTerminalStore();
        this.onFailure = onFailure;
    }

    /**
     * Checks the flag that matches the terminal capabilities; runs the failure action and
     * returns false when it is not set.
     */
    private Boolean assess() {
        // Unlike the other conditions, this one reports its result. TRUE means the chosen flag is
        // set.
        CvmResults accessor = (CvmResults) writerStore.findCard(40711);
        if (isApplicable()) {
            // Terminals that meet the capability check need flag02. All others, including those
            // missing either tag, need flag08.
            if (accessor.hasFlag02()) {
                return Boolean.TRUE;
            }
        } else {
            if (accessor.hasFlag08()) {
                return Boolean.TRUE;
            }
        }
        // The failure action runs before FALSE is returned, so callers see both.
        onFailure.execute();
        return Boolean.FALSE;
    }

    /**
     * Decide if both tags are present, one of the environment flags is set and the capability is supported.
     */
    private boolean isApplicable() {
        Branch accessor = (Branch) terminalStore.findCard(40768);
        EnvironmentProperties tagAccessor = (EnvironmentProperties) terminalStore.findCard(40757);
        // Either tag may be absent; a null tag makes this false instead of throwing.
        return tagAccessor != null && accessor != null &&
                (tagAccessor.hasFlag01() || tagAccessor.hasFlag02() || tagAccessor.hasFlag03())
                && accessor.isSupported();
    }
}
