package com.gardatia.request;

import com.gardatia.state.State;

/** Turns a stage's requests into transitions connected to the stage's state. */
public abstract class BaseRequestProcessor {
    protected final State baseState;

    protected BaseRequestProcessor(State baseState) {
        this.baseState = baseState;
    }
}
