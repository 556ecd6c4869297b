/*
 * Reacts to a status message in one of two ways, chosen by the end flag that EndRequestHandler
 * sets on the transaction state. When an end was requested, it clears the flag and the token,
 * marks the shared transaction context as END_APPLICATION with result STOP, sends an end message
 * built from that context, and reports the default status. Otherwise an accepted StatusAction
 * payload makes it send a message carrying the stored token and report the after-SDK status, while
 * a rejected one only reports the default status. A message factory missing from BuilderRegistry
 * raises SecurityException instead of sending.
 */
package com.s.fs;

import com.gardatia.tags.PurchaseCache;

/**
 * Ends the application when an end was requested; otherwise sends the token message for an accepted status action.
 */
public final class CompletionHandler implements com.reader.handlers.MessageHandler {
    private final com.reader.session.TransactionContext transactionContext;
    private com.reader.calls.CallIds callIds;
    private com.reader.kernel.Kernel kernel;

    public CompletionHandler(com.reader.kernel.Kernel terminal, com.reader.calls.CallIds statusAction) {
        kernel = terminal;
        callIds = statusAction;
        // The context is taken once from the session, so every call edits the same outcome, result
        // and builder; the cast requires the kernel's session to be a Session.
        transactionContext = ((com.reader.session.Session) kernel.session()).context;
    }

    @Override
    public final void handle(com.reader.message.Message received, com.reader.kernel.State currentState, com.reader.status.StatusListener listener) {

        com.reader.transaction.TransactionState state = (com.reader.transaction.TransactionState) currentState;

        if (state.endRequested) {
            // The flag and token are cleared before the factory lookup, so even if the lookup
            // throws below, the next message takes the other branch and finds no token.
            state.endRequested = false;
            state.token = null;

            com.reader.ids.MessageId messageBuilderKey = state.ids.endMessageKey();

            if (com.reader.builders.BuilderRegistry.builders.containsKey(messageBuilderKey)) {
                com.reader.ending.EndMessageFactory error = (com.reader.ending.EndMessageFactory) com.reader.builders.BuilderRegistry.builders.get(messageBuilderKey);
                com.reader.ids.MessageId callID = callIds.callId();
                com.reader.session.TransactionContext transactionProcessor = transactionContext;

                // Set the end transaction status action.
                transactionProcessor.outcome.setStatus(com.s.hn.OutcomeStatus.END_APPLICATION);
                transactionProcessor.result.set(com.s.hn.TransactionResult.STOP);

                com.reader.session.OutcomeBuilder outcomeBuilder = transactionProcessor.outcomeBuilder;
                // The shared builder's outcome is pointed at the context outcome updated just
                // above, so the built outcome carries END_APPLICATION together with the context
                // details.
                outcomeBuilder.outcome = transactionProcessor.outcome;
                com.reader.message.Message message = error.create(
                    callID,
                    outcomeBuilder
                    .withDetails(transactionProcessor.details)
                    .build()
                );

                kernel.send(message);

                listener.onStatus(state.statuses.defaultStatus());
            } else {
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } else {
            // An accepted status action sends a message carrying the stored token.
            if (((com.s.gk.StatusAction) received.payload()).accepted) {
                // The factory is looked up by the SDK message key, while the sent message is
                // identified by the call id.
                com.reader.ids.MessageId callID = callIds.sdkMessageKey();

                if (com.reader.builders.BuilderRegistry.builders.containsKey(callID)) {
                    com.reader.sdk.SdkMessageFactory messageBuilder = (com.reader.sdk.SdkMessageFactory) com.reader.builders.BuilderRegistry.builders.get(callID);
                    com.reader.ids.MessageId callID2 = callIds.callId();

                    PurchaseCache cardHolder = state.token;

                    com.reader.message.MessageBuilder builder = new com.reader.message.MessageBuilder();
                    builder.callId = callID2;
                    builder.target = messageBuilder.target;
                    builder.body = messageBuilder.template.body();
                    builder.payload = new com.reader.payload.TokenPayload(cardHolder);
                    com.reader.message.Message message = builder.build();

                    kernel.send(message);

                    listener.onStatus(state.statuses.afterSdkMessage());
                } else {
                    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
                }
            } else {
                listener.onStatus(state.statuses.defaultStatus());
            }
        }
    }
}
