package com.s.handler;

/** Takes an event that needs nothing done: the machine stays where it is. */
public final class DefaultEventHandler implements EventHandler {
    @Override
    public void handle(com.s.event.Event event, com.s.engine.MachineContext context, com.s.machine.StateMachine engine) {
    }
}
