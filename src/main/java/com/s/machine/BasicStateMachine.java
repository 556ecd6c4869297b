package com.s.machine;

import com.s.engine.MachineContext;
import com.s.state.StateId;

import java.util.LinkedHashMap;
import java.util.Map;

/** A component's states by their ids. A handler's failure is thrown on to whoever ran it. */
public final class BasicStateMachine implements StateMachine {
    private final StateId name;
    private final Map<StateId, StateNode> states = new LinkedHashMap<>();

    public BasicStateMachine(MachineContext context, StateId name) {
        this.name = name;
    }

    @Override
    public StateMachine addState(StateNode state) {
        states.put(state.state, state);
        return this;
    }

    @Override
    public void onError(com.s.event.Event event, Exception error) {
        throw new IllegalStateException(name + " failed on " + event.getEventId(), error);
    }
}
