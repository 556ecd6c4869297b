package com.s.runtime;

/** Carries the runtime's events to the components they are addressed to. */
public interface EventBus {
    void post(com.s.event.Event event);
}
