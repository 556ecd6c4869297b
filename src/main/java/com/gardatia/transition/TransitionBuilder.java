package com.gardatia.transition;

import com.gardatia.messages.Action;
import com.gardatia.messages.TransitionMessageBuilder;
import com.gardatia.states.StateType;

/**
 * Builds a transition as a transition message: from its initial state, to (connectState) its
 * intermediate state, command its current state, to its final state.
 */
public final class TransitionBuilder {
    public StateType command;
    public StateType connectState;
    public StateType from;
    public StateType to;
    public Action action;

    public Transition build() {
        TransitionMessageBuilder message = new TransitionMessageBuilder();
        message.initialState = from;
        message.intermediateState = connectState;
        message.currentState = command;
        message.finalState = to;
        message.action = action;
        return message.build();
    }
}
