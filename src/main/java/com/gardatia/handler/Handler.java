/*
 * Callback run for a command; transition may be null, as StateNode's root and secondary calls
 * show.
 */
package com.gardatia.handler;

import com.gardatia.transport.Action;

public interface Handler {
    void handle(com.gardatia.transition.Transition transition, Action action, com.gardatia.statemachine.StateMachine host);
}
