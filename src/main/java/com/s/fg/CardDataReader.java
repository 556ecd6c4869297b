package com.s.fg;

/**
 * Forwards each card-data event as a command built by the builder registered for the session's
 * read scope.
 */
public abstract class CardDataReader extends com.s.reader.BaseReader {

    private final com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    protected com.s.transaction.TransactionObject session;

    public CardDataReader(com.s.session.TerminalSession terminal, com.s.parser.TlvParser tlvParser, com.s.transaction.TransactionObject transactionObject) {
        super(terminal, tlvParser);
        this.session = transactionObject;
    }

    @Override
    public final void onCardData(com.s.model.ReaderData data) {
        com.s.scope.Scope processScope = session.scopes.getReadScope();
        // With no builder for the read scope, this throws SecurityException before the data is
        // added or anything is sent.
        if (com.s.builder.BuilderRegistry.builders.containsKey(processScope)) {
            com.s.message.CardCommandBuilder processMessageBuilder = (com.s.message.CardCommandBuilder) com.s.builder.BuilderRegistry.builders.get(processScope);
            com.s.scope.Scope acquirerScope = session.scopes.getAcquirerScope();
            com.s.card.ReaderState state = readerState;
            // Status and indicator are set before the builder takes the display, so the built
            // request carries them.
            state.display.setStatus(com.s.model.Status.TRY_AGAIN);
            state.display.setIndicator(com.s.model.Indicator.B);
            state.dataHolder.add(data);
            com.s.card.RequestBuilder requestBuilder = state.requestBuilder;
            requestBuilder.display = state.display;
            com.s.command.Command commandRequest = processMessageBuilder.buildCommand(acquirerScope, requestBuilder.withPayload(state.payload).build(), false);

            // The listener is notified before the command is dispatched.
            listener.onStatus(session.outcome.getStatus());

            dispatcher.send(commandRequest);
        } else
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
