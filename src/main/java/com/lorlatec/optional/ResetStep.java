/*
 * Resets the terminal and card configuration held in the session's ProcessingState, then advances
 * the session to its next step.
 */
package com.lorlatec.optional;

import com.lorlatec.pipeline.Chain;
import com.lorlatec.session.Session;
import com.lorlatec.session.SessionStep;
import com.lorlatec.state.ProcessingState;

public final class ResetStep implements SessionStep {
    @Override
    public final void process(Session session) {
        Object[] args = new Object[2];
        // The cast requires the session state to be a ProcessingState; any other type throws
        // ClassCastException before anything is reset.
        ProcessingState state = (ProcessingState) session.state();
        state.terminalConfig.reset();
        state.cardConfig.reset();
        args[0] = state.terminalConfig;
        args[1] = state.cardConfig;
        session.next();
    }

    @Override
    public final void execute(Chain<? super Session> chain, Session session) {
        SessionStep.DefaultImpls.execute(this, chain, session);
    }
}
