/*
 * Moves the host state machine to the target state fixed at construction, ignoring the transition
 * and action it receives.
 */
package com.gardatia.handler;

import com.gardatia.transport.Action;

/**
 * A handler which goes to subsequent state
 */
public final class GoToStateHandler implements Handler {
    private com.gardatia.state.State target;

    public GoToStateHandler(com.gardatia.state.State target) {
        this.target = target;
    }

    /**
     * Holds no per-call state, so one instance can serve any number of transitions.
     */
    @Override
    public final void handle(com.gardatia.transition.Transition transition, Action action, com.gardatia.statemachine.StateMachine
            host) {
        host.transitionTo(target);
    }
}
