package com.s.ids;

/** StateType under the name the runtime's components and event factories create their ids by. */
public class Identifier extends com.gardatia.states.StateType {
    public Identifier(int id) {
        this(id, "");
    }

    public Identifier(int id, String name) {
        super(id, name);
    }
}
