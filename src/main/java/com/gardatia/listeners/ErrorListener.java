package com.gardatia.listeners;

import com.gardatia.messages.TransitionMessage;
import com.gardatia.statemachine.StateMachine;
import com.gardatia.transport.Action;

/** Told the message a state machine failed on, in the machine's context. */
public interface ErrorListener {
    void handle(TransitionMessage message, Action context, StateMachine host);
}
