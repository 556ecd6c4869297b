/*
 * Answers a PPSE command by submitting a follow-up transition to the transport. It reads the
 * terminal configuration from the action, cast to PpseContext, and builds a transition from the
 * incoming one's from state, connecting through its to state, keyed by its final state. The action
 * carries the cached PPSE response as hex text, or is empty when the configuration or the response
 * is null.
 */
package com.gardatia.ppse;

import com.gardatia.action.DataAction;
import com.gardatia.transport.Action;
import com.gardatia.transport.TransportService;

/**
 * 处理PPSE返回结果
 */
public final class PpseResponseHandler implements com.gardatia.handler.Handler {
    private final com.gardatia.trace.Tracer tracer;
    private final TransportService terminal;

    {
        tracer = com.gardatia.trace.Tracer.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    }

    public PpseResponseHandler(TransportService terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(com.gardatia.transition.Transition transition, Action action, com.gardatia.statemachine.StateMachine host) {
        // The cast throws ClassCastException unless the action is a PpseContext.
        com.gardatia.config.TerminalConfig cachedData = ((PpseContext) action).terminal;

        // Without a configuration there is nothing cached, so the reply goes out at once with an
        // empty action and the same routing.
        if (cachedData == null) {
            com.gardatia.transition.TransitionBuilder transitionBuilder = new com.gardatia.transition.TransitionBuilder();
            transitionBuilder.action = new com.gardatia.transition.EmptyAction();
            transitionBuilder.from = transition.getFrom();
            transitionBuilder.connectState = transition.getTo();
            transitionBuilder.command = transition.getFinalState();

            com.gardatia.transition.Transition ppseTransition = transitionBuilder.build();
            terminal.submit(ppseTransition);
            return;
        }

        byte[] ppseResponse = cachedData.getPpseResponse();
        String.valueOf(com.gardatia.util.ByteUtils.toHex(ppseResponse));
        com.gardatia.transition.TransitionBuilder transitionBuilder = new com.gardatia.transition.TransitionBuilder();
        // A null response yields EmptyAction; otherwise the bytes travel as a hex string in a
        // DataAction.
        transitionBuilder.action = ppseResponse == null
                ? new com.gardatia.transition.EmptyAction()
                : new DataAction(com.gardatia.util.ByteUtils.toHex(ppseResponse));
        transitionBuilder.from = transition.getFrom();
        transitionBuilder.connectState = transition.getTo();
        transitionBuilder.command = transition.getFinalState();

        com.gardatia.transition.Transition ppseTransition = transitionBuilder.build();
        terminal.submit(ppseTransition);
    }
}
