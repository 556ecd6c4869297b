/*
 * Holds the scoped identifier naming the idle state of DolDataComponent's state machine.
 */
package com.s.hg;

public final class IdleState {

    com.s.ids.Identifier stateId;
    private final String label = "IDLE_STATE";

    public IdleState() {
        this.stateId = new com.s.ids.Identifier(com.s.ids.IdentifierScope.current(), "IDLE_STATE");
    }

}
