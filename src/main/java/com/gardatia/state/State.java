package com.gardatia.state;

import com.gardatia.states.StateType;

/** StateType under the name the stages and handlers create states by. */
public final class State extends StateType {
    public State(int id) {
        this(id, "");
    }

    public State(int id, String name) {
        super(id, name);
    }
}
