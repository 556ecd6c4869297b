/*
 * Builds and runs a sub-sequence of session steps with a ProcessingState resolver.
 * OptionalCheckStep always runs first; ExtendedCheckStep and ExtendedUpdateStep are added only
 * when the kernel data's optionalProcessing flag is set; and ResetStep always runs last.
 */
package com.lorlatec.processing;

import com.lorlatec.optional.ExtendedCheckStep;
import com.lorlatec.optional.ExtendedUpdateStep;
import com.lorlatec.optional.OptionalCheckStep;
import com.lorlatec.optional.ResetStep;
import com.lorlatec.pipeline.Chain;
import com.s.ed.Resolver;
import com.lorlatec.session.Session;
import com.lorlatec.session.SessionStep;
import com.lorlatec.session.StepSequence;
import com.lorlatec.state.ProcessingState;
import com.lorlatec.state.ProcessingStateResolver;

import kotlin.Unit;

public final class OptionalProcessingStep implements SessionStep {
    private final Resolver<ProcessingState> resolver;

    /**
     * The public constructor wires in ProcessingStateResolver, so each run of the sequence sees
     * state built from the session's kernel data.
     */
    public OptionalProcessingStep() {
        this(new ProcessingStateResolver());
    }

    private OptionalProcessingStep(Resolver<ProcessingState> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void process(Session session) {
        // A new sequence is built on every call, so the optionalProcessing flag is read again each
        // time.
        StepSequence sequence = new StepSequence();
        sequence.add(new OptionalCheckStep());
        (new Object[1])[0] = session.kernelData().optionalProcessing;
        if (session.kernelData().optionalProcessing) {
            sequence.add(new ExtendedCheckStep());
            sequence.add(new ExtendedUpdateStep());
        }
        // ResetStep is added in both cases after the other steps, so configuration is reset only
        // after the checks and any extended steps.
        sequence.add(new ResetStep());
        Unit unit = Unit.INSTANCE;
        session.run(this.resolver, sequence);
    }

    @Override
    public final void execute(Chain<? super Session> chain, Session session) {
        SessionStep.DefaultImpls.execute(this, chain, session);
    }
}
