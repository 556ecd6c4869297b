/*
 * Chain step that reads the resolved HandlingSettings and ends in one of finish, proceed or skip
 * on the ChainState. When an online cryptogram is required, networkFlow ends the chain with
 * finish. Otherwise the contact-database check decides the outcome, and the same check runs when
 * no cryptogram is required but zipFlow is set.
 */
package com.s.handling;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.s.settings.HandlingSettings;

public final class CryptogramHandler implements Step {
    @Override
    public final void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public final void handle(ChainState state) {
        Object[] args = new Object[1];
        boolean onlineCryptogramRequired = ((HandlingSettings) state.resolved()).onlineCryptogramRequired;
        args[0] = onlineCryptogramRequired;
        if (onlineCryptogramRequired) {
            Object[] flagArgs = new Object[1];
            boolean networkFlow = ((HandlingSettings) state.resolved()).networkFlow;
            flagArgs[0] = networkFlow;
            if (networkFlow) {
                state.finish();
                return;
            }
            checkContactDatabase(state);
            return;
        }
        Object[] flagArgs = new Object[1];
        boolean zipFlow = ((HandlingSettings) state.resolved()).zipFlow;
        flagArgs[0] = zipFlow;
        if (zipFlow) {
            checkContactDatabase(state);
            return;
        }
        // No cryptogram is required and zipFlow is off, so the state moves on unchanged.
        state.proceed();
    }

    /**
     * Shared tail of both branches: proceed when the entry point supports deferred authorization,
     * else skip.
     */
    private static void checkContactDatabase(ChainState<HandlingSettings> state) {
        Object[] args = new Object[1];
        boolean contactInTerminalDatabase = state.resolved().contactInTerminalDatabase;
        args[0] = contactInTerminalDatabase;
        if (contactInTerminalDatabase) {
            state.proceed();
            return;
        }
        state.skip();
    }
}
