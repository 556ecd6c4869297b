/*
 * Handles state machine errors. It resets the failed machine, builds an error message with the
 * builder registered for the config's error process type, and sends that message through the
 * endpoint given at construction rather than through the context. KernelSetup installs it as the
 * kernel state machine's error listener.
 */
package com.s.fq;

import com.s.builder.ProcessMessageBuilderRegistry;
import com.s.core.Endpoint;
import com.s.core.ParticipantContext;
import com.s.errors.ErrorMessageBuilder;
import com.s.handler.ErrorListener;
import com.s.message.Message;
import com.s.message.MessageBody;
import com.s.participant.BaseTerminal;
import com.s.process.ProcessType;
import com.s.statemachine.StateMachine;

public final class SdkDispatcher implements ErrorListener {
    private final Endpoint terminal;

    public SdkDispatcher(Endpoint terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Message message, ParticipantContext context, StateMachine result) {
        // The context must be a KernelBuilder, or this cast throws ClassCastException. Only its
        // config is used.
        BaseTerminal baseTerminal = (KernelBuilder) context;
        // The reset comes before the builder lookup, so the machine is reset even when the lookup
        // below throws.
        result.reset();
        final ProcessType processType = baseTerminal.config.errorProcessType();
        if (!ProcessMessageBuilderRegistry.BUILDERS.containsKey(processType)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        ErrorMessageBuilder pmb = (ErrorMessageBuilder) ProcessMessageBuilderRegistry.BUILDERS.get(processType);

        // The message body must be a MessageBody. Its content is passed with the main process type
        // so the error message carries the original payload.
        Message processMessage = pmb.buildError(
                baseTerminal.config.mainProcessType(),
                ((MessageBody) message.getBody()).content);
        terminal.send(processMessage);
    }
}
