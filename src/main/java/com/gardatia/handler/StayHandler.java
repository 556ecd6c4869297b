package com.gardatia.handler;

import com.gardatia.transport.Action;

/**
 * <p>A handler that does nothing, so the state machine stays in the current state.</p>
 */
public final class StayHandler implements Handler {
    /**
     * Reads no argument, so a null transition or action is harmless.
     */
    @Override
    public final void handle(com.gardatia.transition.Transition transition, Action action, com.gardatia.statemachine.StateMachine host) {

    }
}
