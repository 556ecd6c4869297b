/*
 * Wires the display part of the reader into a state machine component. The constructor builds a
 * DisplayContext holding fresh event ids, reader states and the request callback, and hands it to
 * the base class with the config's descriptor, two state ids from the config and the installer.
 * createStateMachine gives the machine a single idle node that answers the message and outcome
 * ids. createOutput builds the matching DisplayOutput that creates those events.
 */
package com.s.display;

import androidx.annotation.NonNull;
import java.util.Arrays;

public final class DisplayComponent extends com.s.component.MachineComponent {
    public DisplayComponent(
            @NonNull final com.s.engine.EventDispatcher terminal,
            @NonNull final com.s.config.SdkConfig config,
            @NonNull final com.s.callback.RequestCallback proxyCallback,
            @NonNull final com.s.engine.ComponentInstaller installer
    ) {
        super(terminal, config.getDescriptor(),
                new DisplayContext(
                        config,
                        new DisplayEventIds(),
                        new ReaderStates(),
                        proxyCallback
                ),
                Arrays.asList(
                        config.getPrimaryStateId(),
                        config.getSecondaryStateId()
                ),
                installer
        );
    }

    @NonNull
    @Override
    public final com.s.machine.StateMachine createStateMachine() {
        final DisplayContext terminalConfig = (DisplayContext) context;

        final com.s.machine.StateMachine stateMachine = new com.s.machine.BasicStateMachine(terminalConfig,
                new com.s.state.StateId(com.s.state.IdGenerator.next())
        );

        final com.s.machine.StateNode idleHandler = new com.s.machine.StateNode(
                terminalConfig.stateIds.idleState
        );

        // Both handlers are keyed by ids from the context's one DisplayEventIds, the same instance
        // createOutput passes to DisplayOutput, so the events it builds reach this node.
        idleHandler.addHandler(terminalConfig.displays.messageId, new DisplayMessageHandler(dispatcher));
        idleHandler.addHandler(terminalConfig.displays.outcomeId, new com.s.handler.DefaultEventHandler());

        stateMachine.addState(idleHandler);

        return stateMachine;
    }

    @NonNull
    @Override
    public final com.s.output.EventSource createOutput() {
        return new DisplayOutput(((DisplayContext) context).displays, getInitialState());
    }
}
