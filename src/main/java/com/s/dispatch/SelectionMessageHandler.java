/*
 * Answers a selection by building a message for the route fixed at construction, filled with the
 * incoming message's data. The builder is chosen by the selected application's route, the message
 * is sent to the terminal, and the listener then gets onFinished.
 */
package com.s.dispatch;

import com.s.builder.ProcessMessageBuilders;
import com.s.cardbuilder.CardMessageBuilder;
import com.s.handler.TransactionHandler;
import com.s.listener.TransactionResultListener;
import com.s.message.ProcessMessage;
import com.s.route.Route;
import com.s.participant.BaseTerminal;
import com.s.terminal.Card;
import com.s.messaging.Terminal;

public final class SelectionMessageHandler implements TransactionHandler {
    private Terminal terminal;
    private BaseTerminal nextSelection;
    private Route route;
    /**
     * The third argument is stored as the route later passed to createForRoute.
     */
    public SelectionMessageHandler(Terminal terminal, BaseTerminal nextSelection, Route onFinishListener) {
        this.terminal = terminal;
        this.nextSelection = nextSelection;
        this.route = onFinishListener;
    }
    @Override
    public final void handle(ProcessMessage pollingListener, Card card, TransactionResultListener onTransactionResultListener) {

        Route key = nextSelection.application.getRoute();
        // A route with no registered builder throws SecurityException, so nothing is sent and the
        // listener is not notified.
        if (ProcessMessageBuilders.BUILDERS.containsKey(key)) {
            CardMessageBuilder builder = (CardMessageBuilder) ProcessMessageBuilders.BUILDERS.get(key);
            ProcessMessage sdkResponse = builder.createForRoute(route, pollingListener.getData());
            terminal.send(sdkResponse);
            onTransactionResultListener.onFinished();
        } else {
            String message = "Security Incident" +
                    " : " +
                    "Failed to build ProcessMessageBuilder.";
            throw new SecurityException(message);
        }
    }
}
