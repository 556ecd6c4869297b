/*
 * Step variant whose DefaultImpls add burnDown, which clears the processing data's comes flag
 * before restarting the chain, and a process that only forwards to Step's default.
 */
package com.s.records;

import com.s.chain.ChainState;
import com.s.chain.Step;
import com.s.flow.Chain;

public interface ChainStep<Data> extends Step<Data> {
    public static final class DefaultImpls {
        public static <Data> void burnDown(ChainState<Data> state) {
            state.getProcessingData().comes = false;
            (new Object[1])[0] = state.getProcessingData().comes;
            state.restart();
        }

        public static <Data> void process(ChainStep<Data> step, Chain<? super ChainState<Data>> chain, ChainState<Data> state) {
            Step.DefaultImpls.process((Step) step, chain, state);
        }
    }
}
