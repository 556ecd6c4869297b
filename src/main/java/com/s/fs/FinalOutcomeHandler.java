/*
 * Sends the final outcome message of a contactless transaction. handle looks up an outcome builder
 * in BuilderRegistry under the key from the KeyProvider given at construction, sends the message
 * built by createFinal from the provider's message key and the processor's secondary data, then
 * reports the afterFinalOutcome status. If no builder is registered, a SecurityException is
 * thrown, and every Throwable leaves unchecked through sneakyThrow.
 */
package com.s.fs;

import com.reader.builder.OutcomeMessageBuilder;
import com.reader.context.ContactlessProcessor;
import com.reader.handler.TransactionHandler;
import com.reader.key.BuilderKey;
import com.reader.listener.ErrorListener;
import com.reader.message.Message;
import com.reader.provider.KeyProvider;
import com.reader.registry.BuilderRegistry;
import com.reader.registry.RegisteredBuilder;
import com.reader.terminal.MessageChannel;
import com.reader.terminal.Processor;

/**
 * Keeps no per-call state; both fields are set only in the constructor.
 */
public final class FinalOutcomeHandler implements TransactionHandler {

    private MessageChannel terminal;
    /**
     * Provides both the registry key for the builder and the message key for the message it
     * builds.
     */
    private KeyProvider connectFactory;

    public FinalOutcomeHandler(MessageChannel terminal, KeyProvider connectFactory) {
        this.terminal = terminal;
        this.connectFactory = connectFactory;
    }

    @Override
    public final void handle(Message request, Processor processor, ErrorListener errorListener) {
        try {
            ContactlessProcessor contactlessProcessor = (ContactlessProcessor) processor;
            BuilderKey builderKey = this.connectFactory.builderKey();
            if (BuilderRegistry.BUILDERS.containsKey(builderKey)) {
                OutcomeMessageBuilder outcomeBuilder = (OutcomeMessageBuilder) (RegisteredBuilder) BuilderRegistry.BUILDERS.get(builderKey);
                this.terminal.send(outcomeBuilder.createFinal(this.connectFactory.messageKey(), contactlessProcessor.data.secondary()));
                // The status is reported only after the final message has been handed to the
                // terminal.
                errorListener.report(contactlessProcessor.statuses.afterFinalOutcome());
                return;
            }
            Throwable incident;
            try {
                Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                incident = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                // A reflective failure in building the exception is unwrapped one level, so the
                // underlying cause is thrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw incident;
        } catch (Throwable undeclared) {
            // Passes any Throwable on unchecked without declaring it.
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
