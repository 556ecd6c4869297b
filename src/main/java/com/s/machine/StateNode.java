package com.s.machine;

import com.s.handler.EventHandler;
import com.s.state.StateId;

import java.util.HashMap;
import java.util.Map;

/** A state of a component's machine and its handlers, by the id of the event each handles. */
public final class StateNode {
    public final StateId state;
    final Map<StateId, EventHandler> handlers = new HashMap<>();

    public StateNode(StateId state) {
        this.state = state;
    }

    public StateNode addHandler(StateId eventId, EventHandler handler) {
        handlers.put(eventId, handler);
        return this;
    }
}
