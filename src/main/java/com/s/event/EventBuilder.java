package com.s.event;

import com.gardatia.messages.Action;
import com.gardatia.messages.TransitionMessageBuilder;
import com.gardatia.states.StateType;

/**
 * Builds an event as a transition message. type, receiver and sender are the names the
 * mediator's event factories set for the event id, the connect state and the next state.
 */
public final class EventBuilder {
    public StateType eventId;
    public StateType connectState;
    public StateType nextState;
    public StateType returnState;
    public Action payload;

    public StateType type;
    public StateType receiver;
    public StateType sender;

    public Event build() {
        TransitionMessageBuilder message = new TransitionMessageBuilder();
        message.currentState = eventId != null ? eventId : type;
        message.intermediateState = connectState != null ? connectState : receiver;
        message.initialState = nextState != null ? nextState : sender;
        message.finalState = returnState;
        message.action = payload;
        return (Event) message.build();
    }
}
