/*
 * Records in bit eight of the session state's terminalConfig whether the kernel data holds a value
 * from can(), then moves the session on.
 */
package com.lorlatec.optional;

import com.lorlatec.pipeline.Chain;
import com.lorlatec.session.Session;
import com.lorlatec.session.SessionStep;
import com.lorlatec.state.ProcessingState;

/** Extended processing applies when the card gave its feature descriptor. */
public final class ExtendedCheckStep implements SessionStep {
    @Override
    public void process(Session session) {
        ((ProcessingState) session.state()).terminalConfig.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, session.kernelData().can() != null);
        // ExtendedUpdateStep reads this bit, so this step has to run before it for that step to
        // see the result.
        session.next();
    }

    @Override
    public void execute(Chain<? super Session> chain, Session session) {
        // The chain argument is ignored: process moves the run on itself through session.next.
        SessionStep.DefaultImpls.execute(this, chain, session);
    }
}
