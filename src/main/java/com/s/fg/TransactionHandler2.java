package com.s.fg;

import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TerminalFactory;

/**
 * Resets and reopens the reader, fills the transaction and submits a request from the builder
 * registered for the transaction scope. A Transaction that is not a TransactionObject fails with
 * ClassCastException.
 */
public final class TransactionHandler2 implements com.s.handler.CommandHandler {

    private final com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final com.s.session.TerminalSession terminal;

    public TransactionHandler2(com.s.session.TerminalSession terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(com.s.command.Command command, com.s.session.Transaction transaction, com.s.callback.ResultCallback callback) {

        com.s.transaction.TransactionObject transactionObject = (com.s.transaction.TransactionObject) transaction;

        ((com.s.card.CardReader) terminal.getReader()).reset();
        ((com.s.card.CardReader) terminal.getReader()).open();

        // Build TransactionObject
        PurchaseCache reader = ((com.s.payload.CardPayload) command.getPayload()).card;

        transactionObject.billingInfo = new com.s.transaction.BillingInfo();
        // An absent or empty tag 156 is replaced by a one-byte 00 value, so primaryApp is never
        // null after this line.
        transactionObject.primaryApp = ((reader.findTag(156) == null || reader.findTag(156).getValue().isEmpty()) ? TerminalFactory.create(156, com.s.util.HexBytes.fromHex("00")) : reader.findTag(156));

        reader.findTag(-16777207);
        com.s.scope.Scope processScope = transactionObject.scopes.getTransactionScope();
        // With no builder for the transaction scope, this throws SecurityException. Nothing is
        // submitted and the callback is not called.
        if (com.s.builder.BuilderRegistry.builders.containsKey(processScope)) {
            com.s.handlers.PaymentHandler processMessageBuilder = (com.s.handlers.PaymentHandler) com.s.builder.BuilderRegistry.builders.get(processScope);

            terminal.submit(processMessageBuilder.createRequest(transactionObject.scopes.getAcquirerScope(), transactionObject.context.getParameters()));

            // The callback runs only after submit returns.
            callback.onResult(transactionObject.outcome.getResult());

        } else
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
