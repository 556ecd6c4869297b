/*
 * Wires up the kernel participant. The constructor gives the superclass the main process type, a
 * new KernelBuilder holding the config with fresh state and event sets, and twelve supported
 * process types. createStateMachine builds the kernel state machine from that builder. Each state
 * is an SdkConnection that maps events to handlers, and the states are chained from connectOff to
 * cancelOff. A table of allowed source-to-target transitions follows, and SdkDispatcher is set as
 * the error handler. createProcessMessageBuilder supplies a KernelProcessMessageBuilder over the
 * same event set, which the superclass constructor registers.
 */
package com.s.fq;

import com.s.action.CancelAction;
import com.s.action.ConnectAction;
import com.s.action.ConnectRequestAction;
import com.s.action.IdleAction;
import com.s.action.ParseExitAction;
import com.s.action.ParseRequestAction;
import com.s.action.SendRequestAction;
import com.s.action.SendRequestCompleteAction;
import com.s.action.TransactionExitAction;
import com.s.fs.TransactionStartAction;
import com.s.builder.ProcessMessageBuilder;
import com.s.config.KernelConfig;
import com.s.core.Endpoint;
import com.s.core.ParticipantListener;
import com.s.handler.CompositeHandler;
import com.s.handler.DefaultHandler;
import com.s.handler.TransitionHandler;
import com.s.participant.ProcessParticipant;
import com.s.process.ProcessCategory;
import com.s.process.ProcessType;
import com.s.statemachine.Connection;
import com.s.statemachine.StateMachine;
import com.s.statemachine.StateMachineImpl;
import com.s.transaction.TransactionRequestBuilder;

import java.util.Arrays;

public final class KernelSetup extends ProcessParticipant {
    public KernelSetup(final Endpoint terminal,
                       final KernelConfig connectInfo, ParticipantListener listener) {
        // Both casts of context to KernelBuilder below succeed only if context holds a
        // KernelBuilder, which is the type of the object passed here as the BaseTerminal.
        super(terminal,
                connectInfo.mainProcessType(),
                new KernelBuilder(connectInfo,
                        new KernelStates(),
                        new KernelEvents()),
                Arrays.asList(
                        connectInfo.firstSupportedType(),
                        connectInfo.secondSupportedType(),
                        connectInfo.thirdSupportedType(),
                        connectInfo.fourthSupportedType(),
                        connectInfo.fifthSupportedType(),
                        connectInfo.sixthSupportedType(),
                        connectInfo.seventhSupportedType(),
                        connectInfo.eighthSupportedType(),
                        connectInfo.ninthSupportedType(),
                        connectInfo.tenthSupportedType(),
                        connectInfo.eleventhSupportedType(),
                        connectInfo.twelfthSupportedType()),
                listener);
    }

    @Override
    public final StateMachine createStateMachine() {
        // This works only because the constructor passed a KernelBuilder. Every state, event and
        // config below comes from this one object.
        KernelBuilder kernelBuilder = (KernelBuilder) this.context;
        // The machine is identified by its own ProcessType in the default category, separate from
        // the participant's main process type.
        final StateMachine kernelStateMachine =
                new StateMachineImpl(
                        kernelBuilder,
                        new ProcessType(
                                ProcessCategory.defaultCategory(),
                                "KERNEL_MAIN_STATE_MACHINE"));

        final Connection connectOff = new SdkConnection(
                kernelBuilder.states.connectOff(),
                terminal,
                kernelBuilder);
        // Only connectOff registers a handler for the default event here. The constructor also
        // adds a DefaultHandler on the default route.
        connectOff.addAction(this.defaultEvent(), new DefaultHandler());

        // The connect request action and the transition to connectOn are added in this order, and
        // the pair is registered as one handler for requestData.
        final CompositeHandler reqDataBuilder = new CompositeHandler();
        reqDataBuilder.handlers.add(new ConnectRequestAction(terminal, kernelBuilder.config));
        reqDataBuilder.handlers.add(new TransitionHandler(kernelBuilder.states.connectOn()));
        connectOff.addAction(kernelBuilder.events.requestData(), reqDataBuilder);

        // addState returns the handle on which the chain grows. Each addNextState result becomes
        // the anchor for the next state, giving the order connectOff, connectOn, parseRequestOn,
        // parseRequestOff, transaction, terminalRequestOff, terminalRequestOn, sendRequestOff,
        // sendRequestOn, cancelOff.
        final StateMachine connectAckedState = kernelStateMachine.addState(connectOff);

        final Connection connectOn = new SdkConnection(
                kernelBuilder.states.connectOn(),
                terminal,
                kernelBuilder);
        connectOn.addAction(kernelBuilder.events.connect(), new ConnectAction(terminal, kernelBuilder.config));
        // In connectOn, statusReport goes to IdleAction. The same event in parseRequestOn goes to
        // ParseRequestAction, so its effect depends on the current state.
        connectOn.addAction(kernelBuilder.events.statusReport(), new IdleAction());

        final StateMachine connectCompletedState = connectAckedState.addNextState(connectOn);

        final Connection processParseRequestReportOn = new SdkConnection(
                kernelBuilder.states.parseRequestOn(),
                terminal,
                kernelBuilder);
        // The TransactionRequestBuilder shares this kernelBuilder and participant type, so
        // transaction requests see the same states, events and config as the rest of the machine.
        processParseRequestReportOn.addAction(kernelBuilder.events.transactionStart(),
                new TransactionStartAction(terminal, new TransactionRequestBuilder(kernelBuilder, getParticipantType(), terminal)));
        processParseRequestReportOn.addAction(kernelBuilder.events.statusReport(),
                new ParseRequestAction(terminal, kernelBuilder.config));

        final StateMachine processParseRequestState = connectCompletedState.addNextState(processParseRequestReportOn);

        final Connection processParseRequestReportOff = new SdkConnection(
                kernelBuilder.states.parseRequestOff(),
                terminal,
                kernelBuilder);
        processParseRequestReportOff.addAction(kernelBuilder.events.parseExit(),
                new ParseExitAction(terminal, kernelBuilder.config));

        final StateMachine processParseExitRequestState = processParseRequestState.addNextState(processParseRequestReportOff);

        final Connection transactionOffOn = new SdkConnection(
                kernelBuilder.states.transaction(),
                terminal,
                kernelBuilder);
        transactionOffOn.addAction(kernelBuilder.events.transactionExit(),
                new TransactionExitAction(terminal));
        final StateMachine transactionExit = processParseExitRequestState.addNextState(transactionOffOn);

        final Connection terminalReqOff = new SdkConnection(
                kernelBuilder.states.terminalRequestOff(),
                terminal,
                kernelBuilder);
        // AltTerminalExecutor moves the machine to terminalRequestOn. The table below lists
        // terminalRequestOff to terminalRequestOn, so a change to that target should change the
        // table to match.
        terminalReqOff.addAction(kernelBuilder.events.altTerminalRequest(), new AltTerminalExecutor(terminal));
        final StateMachine processTermineRequestState = transactionExit.addNextState(terminalReqOff);

        final Connection terminalReqOn = new SdkConnection(
                kernelBuilder.states.terminalRequestOn(),
                terminal,
                kernelBuilder);
        // TerminalExecutor moves the machine to sendRequestOff, which matches the
        // terminalRequestOn to sendRequestOff pair in the table.
        terminalReqOn.addAction(kernelBuilder.events.terminalRequest(), new TerminalExecutor(terminal));
        final StateMachine processTermineState = processTermineRequestState.addNextState(terminalReqOn);

        final Connection sendRequestOff = new SdkConnection(
                kernelBuilder.states.sendRequestOff(),
                terminal,
                kernelBuilder);
        sendRequestOff.addAction(kernelBuilder.events.sendRequest(), new SendRequestAction(terminal));
        final StateMachine sendRequestState = processTermineState.addNextState(sendRequestOff);

        final Connection sendRequestOn = new SdkConnection(
                kernelBuilder.states.sendRequestOn(),
                terminal,
                kernelBuilder);
        sendRequestOn.addAction(kernelBuilder.events.requestSent(),
                new SendRequestCompleteAction(terminal));
        final StateMachine sendRequestCompletedState = sendRequestState.addNextState(sendRequestOn);

        final Connection cancelOff = new SdkConnection(
                kernelBuilder.states.cancelOff(),
                terminal,
                kernelBuilder);
        cancelOff.addAction(kernelBuilder.events.cancel(),
                new CancelAction(terminal));
        // cancelOff ends the chain, so its returned handle is not kept.
        sendRequestCompletedState.addNextState(cancelOff);

        // The initial transition from connectOff to connectOn has the same target as the
        // TransitionHandler run on requestData.
        kernelStateMachine.addInitialTransition(kernelBuilder.states.connectOff(), kernelBuilder.states.connectOn());
        // The self-transition lets connectOff stay put, for example when only the default event
        // arrives.
        kernelStateMachine.addTransition(kernelBuilder.states.connectOff(), kernelBuilder.states.connectOff());

        // The only exit declared from connectOn is to parseRequestOn. The only other entries into
        // connectOn are the initial transition and the one from parseRequestOff.
        kernelStateMachine.addTransition(kernelBuilder.states.connectOn(), kernelBuilder.states.parseRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.parseRequestOff(), kernelBuilder.states.connectOn());
        kernelStateMachine.addTransition(kernelBuilder.states.parseRequestOn(), kernelBuilder.states.connectOff());

        // parseRequestOn may stay, drop to parseRequestOff, start a transaction, or fall back to
        // connectOff.
        kernelStateMachine.addTransition(kernelBuilder.states.parseRequestOn(), kernelBuilder.states.parseRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.parseRequestOn(), kernelBuilder.states.parseRequestOff());
        kernelStateMachine.addTransition(kernelBuilder.states.parseRequestOn(), kernelBuilder.states.transaction());

        // transaction is the only declared source for terminalRequestOff, so the terminal-request
        // path can start only from a transaction.
        kernelStateMachine.addTransition(kernelBuilder.states.transaction(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.transaction(), kernelBuilder.states.parseRequestOff());
        kernelStateMachine.addTransition(kernelBuilder.states.transaction(), kernelBuilder.states.parseRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.transaction(), kernelBuilder.states.terminalRequestOff());

        // Apart from falling back to connectOff, terminalRequestOff can only advance to
        // terminalRequestOn.
        kernelStateMachine.addTransition(kernelBuilder.states.terminalRequestOff(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.terminalRequestOff(), kernelBuilder.states.terminalRequestOn());

        // terminalRequestOn may advance to sendRequestOff or return to parsing.
        kernelStateMachine.addTransition(kernelBuilder.states.terminalRequestOn(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.terminalRequestOn(), kernelBuilder.states.sendRequestOff());
        kernelStateMachine.addTransition(kernelBuilder.states.terminalRequestOn(), kernelBuilder.states.parseRequestOff());

        // Both send states can return to either parse state, and every state after connectOn can
        // fall back to connectOff.
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOff(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOff(), kernelBuilder.states.sendRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOff(), kernelBuilder.states.parseRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOff(), kernelBuilder.states.parseRequestOff());

        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOn(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOn(), kernelBuilder.states.parseRequestOff());
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOn(), kernelBuilder.states.parseRequestOn());
        // Only sendRequestOn leads into cancelOff.
        kernelStateMachine.addTransition(kernelBuilder.states.sendRequestOn(), kernelBuilder.states.cancelOff());

        // cancelOff has no transition onward to the send or terminal states. It returns to
        // connectOff or to a parse state.
        kernelStateMachine.addTransition(kernelBuilder.states.cancelOff(), kernelBuilder.states.connectOff());
        kernelStateMachine.addTransition(kernelBuilder.states.cancelOff(), kernelBuilder.states.parseRequestOn());
        kernelStateMachine.addTransition(kernelBuilder.states.cancelOff(), kernelBuilder.states.parseRequestOff());

        // Errors raised by this machine go to SdkDispatcher. It resets the machine and sends an
        // error message through this terminal.
        kernelStateMachine.setErrorListener(new SdkDispatcher(terminal));

        return kernelStateMachine;
    }

    @Override
    public final ProcessMessageBuilder createProcessMessageBuilder() {
        // The builder shares the events object used as keys in the state machine, and its type is
        // this participant's type. The superclass constructor registers it under that type.
        return new KernelProcessMessageBuilder(((KernelBuilder) context).events, getParticipantType());
    }
}
