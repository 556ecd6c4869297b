/*
 * Sends a direct message when the processor is driven: the factory is found in BuilderRegistry
 * under the state's direct message key, the message is created with the state's call id and sent
 * through the kernel, and the after-direct status is reported. Without that factory it throws
 * SecurityException, and nothing is sent or reported.
 */
package com.s.fs;

public final class DirectMessageAction extends AbstractTransactionProcessor {
    public DirectMessageAction(com.reader.kernel.Kernel terminal) {
        super(terminal);
    }

    @Override
    public final void handleDirect() {
        com.reader.ids.MessageId formatID = state.ids.directMessageKey();

        if (com.reader.builders.BuilderRegistry.builders.containsKey(formatID)) {
            com.reader.direct.DirectMessageFactory messageBuilder = (com.reader.direct.DirectMessageFactory) com.reader.builders.BuilderRegistry.builders.get(formatID);

            com.reader.ids.MessageId callID = state.ids.callId();

            com.reader.message.Message message = messageBuilder.create(callID);

            kernel.send(message);

            statusListener.onStatus(state.statuses.afterDirectMessage());
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
