package com.s.handler;

/** Handles one event type in a state of a component's machine. */
public interface EventHandler {
    void handle(com.s.event.Event event, com.s.engine.MachineContext context, com.s.machine.StateMachine engine);
}
