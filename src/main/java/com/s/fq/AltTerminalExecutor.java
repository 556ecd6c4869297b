/*
 * Handles the altTerminalRequest event. It looks up the builder registered for the alt-terminal
 * process type, sends the request that builder makes for the main process type through the
 * context, and moves the state machine to terminalRequestOn.
 */
package com.s.fq;

import com.s.fs.AbstractTransactionProcessor;
import com.s.altterminalrequest.AltTerminalMessageBuilder;
import com.s.builder.ProcessMessageBuilderRegistry;
import com.s.core.Endpoint;
import com.s.message.Message;
import com.s.process.ProcessType;

public final class AltTerminalExecutor extends AbstractTransactionProcessor {
    public AltTerminalExecutor(Endpoint endpoint) {
        super(endpoint);
    }

    @Override
    public final void handleDirect() {

        final ProcessType processType = terminal.config.altTerminalProcessType();
        // Throws if no participant has registered a builder for this type, before anything is sent
        // or any state changes.
        if (!ProcessMessageBuilderRegistry.BUILDERS.containsKey(processType)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // This cast throws ClassCastException if the builder registered under this type is not an
        // AltTerminalMessageBuilder.
        AltTerminalMessageBuilder pmb = (AltTerminalMessageBuilder) ProcessMessageBuilderRegistry.BUILDERS.get(processType);

        Message processMessage = pmb.buildRequest(terminal.config.mainProcessType());
        context.send(processMessage);
        stateMachine.moveTo(terminal.states.terminalRequestOn());
    }
}
