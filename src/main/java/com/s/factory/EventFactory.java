package com.s.factory;

/** Builds the events a component receives; billing is that component's identifier. */
public abstract class EventFactory {
    protected final com.s.ids.Identifier billing;

    protected EventFactory(com.s.ids.Identifier id) {
        this.billing = id;
    }
}
