package com.s.event;

import com.gardatia.states.StateType;

/**
 * A transition message under the names the runtime's handlers read: its id is the current state
 * (the event type the receiving state has a handler for), the connect state the intermediate
 * state, the next state the initial one, the return state the final one, the payload the action.
 * The mediator's components read the same as type, receiver, sender and payload.
 */
public interface Event extends com.gardatia.messages.TransitionMessage {
    default StateType getEventId() {
        return getCurrentState();
    }

    default StateType getConnectState() {
        return getIntermediateState();
    }

    default StateType getNextState() {
        return getInitialState();
    }

    default StateType getReturnState() {
        return getFinalState();
    }

    default com.gardatia.messages.Action getPayload() {
        return getAction();
    }

    default StateType type() {
        return getCurrentState();
    }

    default StateType receiver() {
        return getIntermediateState();
    }

    default StateType sender() {
        return getInitialState();
    }

    default com.gardatia.messages.Action payload() {
        return getAction();
    }
}
