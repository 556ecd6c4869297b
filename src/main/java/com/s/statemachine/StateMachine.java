package com.s.statemachine;

/** The kernel's state machine under the name the runtime's components use. */
public interface StateMachine extends com.gardatia.statemachine.StateMachine {
}
