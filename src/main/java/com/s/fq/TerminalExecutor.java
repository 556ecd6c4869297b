/*
 * Handles the terminalRequest event. It looks up the builder registered for the terminal process
 * type, sends the request that builder makes for the main process type through the context, and
 * moves the state machine to sendRequestOff.
 */
package com.s.fq;

import com.s.fs.AbstractTransactionProcessor;
import com.s.builder.ProcessMessageBuilderRegistry;
import com.s.core.Endpoint;
import com.s.message.Message;
import com.s.process.ProcessType;
import com.s.terminalrequest.TerminalMessageBuilder;

public final class TerminalExecutor extends AbstractTransactionProcessor {
    public TerminalExecutor(Endpoint endpoint) {
        super(endpoint);
    }

    @Override
    public final void handleDirect() {
        final ProcessType processType = terminal.config.terminalProcessType();
        // If the lookup fails, this throws before sending or moving state. A builder of any other
        // type under this key fails the cast below.
        if (!ProcessMessageBuilderRegistry.BUILDERS.containsKey(processType)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        TerminalMessageBuilder pmb = (TerminalMessageBuilder) ProcessMessageBuilderRegistry.BUILDERS.get(processType);

        Message processMessage = pmb.buildRequest(terminal.config.mainProcessType());
        context.send(processMessage);
        stateMachine.moveTo(terminal.states.sendRequestOff());
    }
}
