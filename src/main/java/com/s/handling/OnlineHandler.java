/*
 * Chain step that ends the chain with finish when the resolved HandlingSettings has hasSaaS set,
 * and calls abort otherwise; process only casts the state and defers to Step's default.
 */
package com.s.handling;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;
import com.s.settings.HandlingSettings;

public final class OnlineHandler implements Step {
    @Override
    public final void process(Chain chain, Object state) {
        Step.DefaultImpls.process(this, chain, (ChainState) state);
    }

    @Override
    public final void handle(ChainState state) {
        Object[] args = new Object[1];
        boolean hasSaaS = ((HandlingSettings) state.resolved()).hasSaaS;
        args[0] = hasSaaS;
        if (hasSaaS) {
            state.finish();
            return;
        }
        state.abort();
    }
}
