/*
 * Holds the states and the action of one transition message. All are fixed at construction and
 * only read afterwards, and process runs the action. TransitionMessageBuilder calls the
 * package-private constructor only after refusing a null action or a null initial, intermediate or
 * current state, so only the final state may be null.
 */
package com.gardatia.messages;

import com.gardatia.trackers.TrackerFactory;
import com.gardatia.tracking.Tracker;

/**
 * Immutable implementation of {@link TransitionMessage}.
 */
public final class ImmutableTransitionMessage implements com.s.event.Event {

    private Tracker tracker = TrackerFactory.create(this);
    private com.gardatia.states.StateType initialState;
    private com.gardatia.states.StateType intermediateState;
    private com.gardatia.states.StateType currentState;
    private com.gardatia.states.StateType finalState;
    private Action action;

    ImmutableTransitionMessage(com.gardatia.states.StateType initialState, com.gardatia.states.StateType intermediateState, com.gardatia.states.StateType currentState, Action action,
            com.gardatia.states.StateType finalState) {
        this.initialState = initialState;
        this.intermediateState = intermediateState;
        this.currentState = currentState;
        this.action = action;
        this.finalState = finalState;
    }

    @Override
    public final com.gardatia.states.StateType getInitialState() {
        return initialState;
    }

    @Override
    public final com.gardatia.states.StateType getIntermediateState() {
        return intermediateState;
    }

    @Override
    public final com.gardatia.states.StateType getCurrentState() {
        return currentState;
    }

    @Override
    public final Action getAction() {
        return action;
    }

    @Override
    public final com.gardatia.states.StateType getFinalState() {
        return finalState;
    }

    /**
     * finalState is optional and is read only when present; the other three are dereferenced
     * unconditionally, so a null one would throw before the action runs.
     */
    @Override
    public final void process() {
        String initialName = initialState.name;
        String intermediateName = intermediateState.name;
        String currentName = currentState.name;
        if (finalState != null) {
            String finalName = finalState.name;
        }
        action.run();
    }
}
