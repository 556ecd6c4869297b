package com.s.transition;

/** Handles one event type in a state of a component's machine. */
public interface TransitionHandler {
    void handle(com.s.event.Event event, com.s.runtime.StateContext context, com.s.statemachine.StateMachine machine);
}
