package com.s.fs;

/**
 * Marks the transaction state as having an end of the application requested.
 */
public final class EndRequestHandler implements com.reader.handlers.MessageHandler {
    @Override
    public final void handle(com.reader.message.Message received, com.reader.kernel.State currentState, com.reader.status.StatusListener listener) {
        ((com.reader.transaction.TransactionState) currentState).endRequested = true;
    }
}
