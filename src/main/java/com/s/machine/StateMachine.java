package com.s.machine;

/** A component's state machine, as its component and handlers see it. */
public interface StateMachine {
    StateMachine addState(StateNode state);

    /** A handler failed on the event. */
    void onError(com.s.event.Event event, Exception error);
}
