package com.s.output;

/** Builds the events a component receives: sourceState is the state they connect to. */
public abstract class EventSource extends com.s.factory.EventFactory {
    protected final com.s.state.StateId sourceState;

    protected EventSource(com.s.state.StateId sourceState) {
        super(sourceState);
        this.sourceState = sourceState;
    }
}
