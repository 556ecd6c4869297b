/*
 * Wires an EMV kernel. The constructor bundles the config, the message ids, a fresh EmvStateIds
 * and the message factory into an EmvTerminal and hands it to the superclass. createStateMachine
 * later reads that terminal back to build four states keyed by the EmvStateIds identifiers.
 * Messages from messageBuilder carry the billing ids that the initial state's two handlers are
 * registered under, so the two sides match only when both were built with the same
 * KernelMessageIds.
 */
package com.s.emv;

import com.s.base.AbstractKernel;
import com.s.config.KernelConfig;
import com.s.error.KernelErrorListener;
import com.s.handler.OnCardRemoved;
import com.s.handler.OnTransactionComplete;
import com.s.handler.OnUnderFloor;
import com.s.handler.PrimaryMessageHandler;
import com.s.handler.SecondaryMessageHandler;
import com.s.id.Identifier;
import com.s.id.Identifiers;
import com.s.gb.KernelMessageFactory;
import com.s.gb.KernelMessageIds;
import com.s.log.Logger;
import com.s.process.ProcessMessageBuilder;
import com.s.state.KernelStateMachine;
import com.s.state.State;
import com.s.state.StateMachine;
import com.s.terminal.TerminalListener;
import com.s.terminal.TerminalSession;
import com.s.transaction.TransactionFactory;

import java.util.Arrays;

public final class EmvKernel extends AbstractKernel {
    public EmvKernel(TerminalSession builder, KernelConfig executor, KernelMessageIds provider, KernelMessageFactory parser, TerminalListener validator) {
        // The kernel id list holds exactly one entry, the config's kernelId, and each kernel
        // instance gets its own EmvStateIds.
        super(builder, executor.descriptor(), new EmvTerminal(executor, provider, new EmvStateIds(), parser), Arrays.asList(new Identifier[]{executor.kernelId()}), validator);
    }

    @Override
    public final StateMachine createStateMachine() {
        // The cast only succeeds when config holds an EmvTerminal, such as the one this class's
        // constructor passes to the superclass.
        EmvTerminal provider = (EmvTerminal) config;
        StateMachine builder = new KernelStateMachine(provider, new Identifier(Identifiers.defaultNamespace(), "Emv Transaction Kernel"));
        // The initial state is the only one with handlers per message type; the other three states
        // each get a single handler through their handler field.
        State initial = new State(provider.connectInfo.getPrimary());
        initial.addHandler(provider.kernelBuild.getPrimaryBilling(), new PrimaryMessageHandler(session));
        // One TransactionFactory is made per state machine, and only the secondary billing handler
        // receives it.
        TransactionFactory factory = new TransactionFactory(provider, ds(), session);
        initial.addHandler(provider.kernelBuild.getSecondaryBilling(), new SecondaryMessageHandler(session, factory));
        builder.setInitialState(initial);
        State transactComplete = new State(provider.connectInfo.getTertiary());
        OnTransactionComplete transactCompleteHandler = new OnTransactionComplete(session);
        Logger transactCompleteLog = transactComplete.logger;
        transactComplete.handler = transactCompleteHandler;
        Logger transactCompleteLogAfter = transactComplete.logger;
        builder.addState(transactComplete);
        State cardRemoved = new State(provider.connectInfo.getSecondary());
        OnCardRemoved cardRemovedHandler = new OnCardRemoved(session);
        Logger cardRemovedLog = cardRemoved.logger;
        cardRemoved.handler = cardRemovedHandler;
        Logger cardRemovedLogAfter = cardRemoved.logger;
        builder.addState(cardRemoved);
        State underFloor = new State(provider.connectInfo.getQuaternary());
        OnUnderFloor underFloorHandler = new OnUnderFloor(session);
        Logger underFloorLog = underFloor.logger;
        underFloor.handler = underFloorHandler;
        Logger underFloorLogAfter = underFloor.logger;
        builder.addState(underFloor);
        builder.setErrorListener(new KernelErrorListener(session, provider, ds()));
        // The transitions run primary to tertiary to secondary; from secondary the machine either
        // returns to primary or passes through quaternary back to primary. Primary to tertiary is
        // registered with link rather than addTransition.
        builder.link(provider.connectInfo.getPrimary(), provider.connectInfo.getTertiary());
        builder.addTransition(provider.connectInfo.getTertiary(), provider.connectInfo.getSecondary());
        builder.addTransition(provider.connectInfo.getSecondary(), provider.connectInfo.getPrimary());
        builder.addTransition(provider.connectInfo.getSecondary(), provider.connectInfo.getQuaternary());
        builder.addTransition(provider.connectInfo.getSecondary(), provider.connectInfo.getPrimary());
        builder.addTransition(provider.connectInfo.getQuaternary(), provider.connectInfo.getPrimary());
        return builder;
    }

    @Override
    public final ProcessMessageBuilder messageBuilder() {
        // Returns the factory stored in the terminal rather than a new one, so every caller shares
        // the same instance.
        return ((EmvTerminal) config).kernelConnect;
    }
}
