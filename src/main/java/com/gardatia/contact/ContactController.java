/*
 * Sets up the contact-reader controller, built the same way as ApduController but on a
 * ReaderContext. The context carries ContactEvents, ContactStates, the kernel config and the
 * listener. createStateMachine maps command, power-on, power-off and cancel onto handlers in one
 * state. createOutputFactory builds ContactOutputs from that same ContactEvents instance, so
 * emitted and handled events match.
 */
package com.gardatia.contact;

import com.gardatia.api.KernelConfig;
import com.gardatia.api.KernelListener;
import com.gardatia.contacthandler.ContactCommandHandler;
import com.gardatia.contacthandler.ContactPowerOffHandler;
import com.gardatia.contacthandler.ContactPowerOnHandler;
import com.gardatia.contactio.ContactOutputs;
import com.gardatia.contactio.ContactStates;
import com.gardatia.context.EmvContext;
import com.gardatia.core.ContactEvents;
import com.gardatia.core.Symbol;
import com.gardatia.core.Symbols;
import com.gardatia.fsm.BasicStateMachine;
import com.gardatia.fsm.State;
import com.gardatia.fsm.StateMachine;
import com.gardatia.handlers.CancelHandler;
import com.gardatia.kernel.StateController;
import com.gardatia.output.OutputFactory;
import com.gardatia.session.Platform;
import com.gardatia.session.Session;

import java.util.Arrays;

public final class ContactController extends StateController {


    public ContactController(Session gTerminal,
                             EmvContext emvContext,
                             KernelConfig config,
                             KernelListener listener,
                             Platform contactPlatform) {
        // The ReaderContext passed here is what both factory methods later cast context back to.
        super(gTerminal,
                emvContext.getContactId(),
                new ReaderContext(
                        emvContext,
                        new ContactEvents(),
                        new ContactStates(),
                        config,
                        listener),
                Arrays.asList(new Symbol[]{
                        emvContext.getReaderId(),
                        emvContext.getCardId(),
                        emvContext.getErrorId()
                }),
                contactPlatform
        );
    }

    @Override
    public final StateMachine createStateMachine() {
        final ReaderContext readerContext = (ReaderContext) context;
        final StateMachine stateMachine = new BasicStateMachine(context, new Symbol(Symbols.nextId()));
        // The only state is keyed by the ContactStates initial-state Symbol.
        final State state = new State(readerContext.states.getInitialState());
        state.on(readerContext.events.command, new ContactCommandHandler(session));
        state.on(readerContext.events.powerOn, new ContactPowerOnHandler(session));
        state.on(readerContext.events.powerOff, new ContactPowerOffHandler(session));
        // Cancel is handled by a CancelHandler that, unlike the other three handlers, is not given
        // the session.
        state.on(readerContext.events.cancel, new CancelHandler());


        // Unlike ApduController, no default handler is set, so events outside these four are left
        // to BasicStateMachine.
        stateMachine.addState(state);
        return stateMachine;
    }

    @Override
    public final OutputFactory createOutputFactory() {
        final ReaderContext readerContext = (ReaderContext) context;
        // Reusing readerContext.events keeps the ids in emitted outcomes equal to those registered
        // in the state machine.
        return new ContactOutputs(readerContext.events, getId());
    }


}
