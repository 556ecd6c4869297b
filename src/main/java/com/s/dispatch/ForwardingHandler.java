/*
 * Forwards each incoming process message to the terminal as it is.
 */
package com.s.dispatch;

import com.s.handler.TransactionHandler;
import com.s.listener.TransactionResultListener;
import com.s.message.ProcessMessage;
import com.s.terminal.Card;
import com.s.messaging.Terminal;

/**
 * Sends the incoming message to the terminal unchanged.
 */
public final class ForwardingHandler implements TransactionHandler {
    private Terminal terminal;
    public ForwardingHandler(Terminal terminal) {
        this.terminal = terminal;
    }
    @Override
    public final void handle(ProcessMessage pollingListener, Card card, TransactionResultListener onTransactionResultListener) {
        // The card and the listener are unused, so this handler never reports a result or
        // onFinished.
        terminal.send(pollingListener);
    }
}
