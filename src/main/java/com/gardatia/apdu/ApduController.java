/*
 * Wires the APDU side of the kernel into the generic StateController. The constructor bundles one
 * ApduEvents and one ApduStates into a UiContext. createStateMachine maps that ApduEvents
 * instance's three events onto power-on, APDU and power-off handlers in a single state.
 * createOutputFactory hands the same ApduEvents to ApduOutputs, so outcomes built there carry the
 * exact event objects the state machine listens for.
 */
package com.gardatia.apdu;

import com.gardatia.api.KernelListener;
import com.gardatia.apduhandler.ApduCommandHandler;
import com.gardatia.apduhandler.PowerOffHandler;
import com.gardatia.apduhandler.PowerOnHandler;
import com.gardatia.common.DefaultHandler;
import com.gardatia.context.EmvContext;
import com.gardatia.core.Symbol;
import com.gardatia.core.Symbols;
import com.gardatia.fsm.BasicStateMachine;
import com.gardatia.fsm.State;
import com.gardatia.fsm.StateMachine;
import com.gardatia.kernel.StateController;
import com.gardatia.output.OutputFactory;
import com.gardatia.session.Platform;
import com.gardatia.session.Session;

import java.util.Arrays;

public final class ApduController extends StateController {
    public ApduController(final Session outcome,
                          EmvContext emvContext,
                          KernelListener listener,
                          Platform contactPlatform) {
        // The UiContext built here is the object later read back as context, which is why both
        // factory methods can cast it to UiContext.
        super(outcome,
                emvContext.getApduId(),
                new UiContext(
                        emvContext,
                        new ApduEvents(),
                        new ApduStates(),
                        listener),
                Arrays.asList(new Symbol[]{
                        emvContext.getCardId(),
                        emvContext.getReaderId(),
                        emvContext.getDisplayId(),
                        emvContext.getPinId(),
                        emvContext.getOnlineId(),
                        emvContext.getIssuerId(),
                        emvContext.getErrorId(),
                        emvContext.getOutcomeId(),
                        emvContext.getErrorId()
                }),
                contactPlatform
        );
    }

    @Override
    public final StateMachine createStateMachine() {
        // The cast holds only because the constructor passed a UiContext to the superclass.
        final UiContext uiContext = (UiContext) context;
        final StateMachine stateMachine = new BasicStateMachine(uiContext, new Symbol(Symbols.nextId()));
        final OutcomeRelay builder = new OutcomeRelay();
        // The single state takes its id from the Symbol that ApduStates created in its own
        // constructor.
        final State state = new State(uiContext.states.getCommands());
        // All three handlers get the same OutcomeRelay; its methods are static, so the shared
        // instance carries no per-handler state.
        state.on(uiContext.powerCommands.powerOnEvent, new PowerOnHandler(session, builder));
        state.on(uiContext.powerCommands.apduCommandEvent, new ApduCommandHandler(session, builder));
        state.on(uiContext.powerCommands.powerOffEvent, new PowerOffHandler(session, builder));

        stateMachine.addState(state);

        // Events with no handler in the state go to this DefaultHandler.
        stateMachine.setDefaultHandler(new DefaultHandler(session));

        return stateMachine;
    }
    @Override
    public final OutputFactory createOutputFactory() {
        final UiContext uiContext = (UiContext) context;
        // Passing uiContext.powerCommands, not a new ApduEvents, keeps the event ids in emitted
        // outcomes equal to those registered in createStateMachine.
        return new ApduOutputs(uiContext.powerCommands, getId());
    }
}
