package com.s.state;

/** An identifier under the name the display and crypto handlers use for states and event ids. */
public class StateId extends com.s.ids.Identifier {
    public StateId(int id) {
        super(id);
    }

    public StateId(int id, String name) {
        super(id, name);
    }
}
