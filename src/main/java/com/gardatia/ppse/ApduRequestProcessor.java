/*
 * Builds the single PPSE request transition: keyed by PpseCommands.ppseId, leading from the
 * caller's state to the given next state, connecting through the base processor's baseState, with
 * an empty action.
 */
package com.gardatia.ppse;

import com.s.handlers.PaymentHandler;
import com.gardatia.transition.TransitionBuilder;

public final class ApduRequestProcessor extends com.gardatia.request.BaseRequestProcessor implements PaymentHandler {
    private PpseCommands ppseCommands;

    public ApduRequestProcessor(PpseCommands ppseCommands, com.gardatia.state.State onError) {
        super(onError);
        this.ppseCommands = ppseCommands;
    }

    @Override
    public final com.gardatia.transition.Transition requestPpse(com.gardatia.state.State fromState, com.gardatia.state.State subsequentState) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.command = ppseCommands.ppseId;
        transition.connectState = baseState;
        transition.from = fromState;
        transition.to = subsequentState;
        transition.action = new com.gardatia.transition.EmptyAction();
        return transition.build();
    }
}
