/*
 * Adapts the pipeline Step to session steps: execute passes the session to process and ignores the
 * chain, so each step moves on through its session.
 */
package com.lorlatec.session;

import com.lorlatec.pipeline.Chain;

/** A step that works on its Session. */
public interface SessionStep extends com.lorlatec.pipeline.Step<Session> {
    void process(Session session);

    final class DefaultImpls {
        public static void execute(SessionStep step, Chain<? super Session> chain, Session session) {
            step.process(session);
        }
    }
}
