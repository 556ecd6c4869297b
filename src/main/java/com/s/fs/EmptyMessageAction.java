/*
 * Sends a message with an empty payload and reports the after-empty status; the factory comes from
 * BuilderRegistry under the state's empty message key, and its absence throws SecurityException
 * before anything is sent.
 */
package com.s.fs;

public final class EmptyMessageAction extends AbstractTransactionProcessor {
    public EmptyMessageAction(com.reader.kernel.Kernel terminal) {
        super(terminal);
    }

    @Override
    public final void handleDirect() {
        com.reader.ids.MessageId formatID = state.ids.emptyMessageKey();

        if (com.reader.builders.BuilderRegistry.builders.containsKey(formatID)) {
            com.reader.emptymessage.EmptyMessageFactory messageBuilder = (com.reader.emptymessage.EmptyMessageFactory) com.reader.builders.BuilderRegistry.builders.get(formatID);
            com.reader.ids.MessageId callID = state.ids.callId();

            // The factory only supplies the target and the template body; the message is assembled
            // here so that its payload can be an EmptyPayload.
            com.reader.message.MessageBuilder builder = new com.reader.message.MessageBuilder();
            builder.callId = callID;
            builder.target = messageBuilder.target;
            builder.body = messageBuilder.template.body();
            builder.payload = new com.reader.message.EmptyPayload();
            com.reader.message.Message message = builder.build();

            kernel.send(message);

            statusListener.onStatus(state.statuses.afterEmptyMessage());
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
