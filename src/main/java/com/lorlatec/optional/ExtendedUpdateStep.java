/*
 * Sets bit eight of the state's cardConfig only when bit eight of terminalConfig is set and the
 * kernel data's comes flag is true, then moves the session on.
 */
package com.lorlatec.optional;

import com.lorlatec.pipeline.Chain;
import com.lorlatec.session.Session;
import com.lorlatec.session.SessionStep;
import com.lorlatec.state.ProcessingState;

/** Where extended processing applies, the card's pending data storage update is recorded. */
public final class ExtendedUpdateStep implements SessionStep {
    @Override
    public void process(Session session) {
        // The cast assumes the session state is a ProcessingState; any other state throws
        // ClassCastException.
        ProcessingState state = (ProcessingState) session.state();
        // Example: with the terminalConfig bit clear the result is false whatever comes holds, so
        // the card bit stays clear.
        state.cardConfig.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH,
                state.terminalConfig.isSet(com.sdk.bytes.ByteInfo.Bit.EIGHTH) && session.kernelData().comes);
        session.next();
    }

    @Override
    public void execute(Chain<? super Session> chain, Session session) {
        SessionStep.DefaultImpls.execute(this, chain, session);
    }
}
