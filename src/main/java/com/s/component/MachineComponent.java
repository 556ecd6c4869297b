package com.s.component;

import com.s.engine.ComponentInstaller;
import com.s.engine.EventDispatcher;
import com.s.engine.MachineContext;
import com.s.state.StateId;

import java.util.List;

/**
 * A component of the SDK runtime: the state its events connect to, the context its handlers act
 * in and the dispatcher they answer through. Subclasses give its state machine and the source of
 * the events it receives.
 */
public abstract class MachineComponent {
    protected final EventDispatcher dispatcher;
    protected final MachineContext context;
    private final StateId initialState;

    protected MachineComponent(EventDispatcher dispatcher, StateId initialState, MachineContext context,
                               List<StateId> peers, ComponentInstaller installer) {
        this.dispatcher = dispatcher;
        this.initialState = initialState;
        this.context = context;
    }

    public final StateId getInitialState() {
        return initialState;
    }

    public abstract com.s.machine.StateMachine createStateMachine();

    public abstract com.s.output.EventSource createOutput();
}
