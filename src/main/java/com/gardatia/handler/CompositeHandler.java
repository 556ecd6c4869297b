/*
 * Fans one handle call out to each child in list order with identical arguments; an empty list
 * does nothing, and a throwing child skips the rest.
 */
package com.gardatia.handler;

import com.gardatia.transport.Action;

import java.util.ArrayList;
import java.util.List;

public final class CompositeHandler implements Handler {
    public List<Handler> children = new ArrayList<>();

    @Override
    public final void handle(com.gardatia.transition.Transition transition, Action action, com.gardatia.statemachine.StateMachine host) {
        children.forEach(c -> c.handle(transition, action, host));
    }
}
