package com.gardatia.states;

/** A state, or the id of a message a state handles: equal when their ids are. */
public class StateType {
    public final int id;
    public final String name;

    public StateType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof StateType && ((StateType) other).id == id;
    }

    @Override
    public final int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name + "#" + id;
    }
}
