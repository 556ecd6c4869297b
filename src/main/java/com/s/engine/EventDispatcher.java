package com.s.engine;

/** Delivers an event to the component whose state it connects to. */
public interface EventDispatcher {
    void dispatch(com.s.event.Event event);
}
