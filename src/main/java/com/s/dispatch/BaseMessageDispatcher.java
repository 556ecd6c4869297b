/*
 * Gives transaction handlers a shared dispatch step that turns a command into an APDU and sends it
 * to the terminal. The APDU comes from the builder that CommandRegistry holds for the command, fed
 * with the cached purchase tags. It is then wrapped in a process message by the builder keyed by
 * the next route of the selected application. Subclasses supply handle and call dispatch.
 */
package com.s.dispatch;

import com.s.apdu.CommandApdu;
import com.s.apdubuilder.ApduMessageBuilder;
import com.s.builder.ProcessMessageBuilders;
import com.s.command.ApduCommand;
import com.s.handler.TransactionHandler;
import com.s.logging.Logger;
import com.s.message.ProcessMessage;
import com.s.factories.CommandRegistry;
import com.s.route.Route;
import com.s.participant.BaseTerminal;
import com.gardatia.tags.PurchaseCache;
import com.s.messaging.Terminal;

public abstract class BaseMessageDispatcher implements TransactionHandler {
    public Logger logger = Logger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    public Terminal terminal;

    public BaseMessageDispatcher(Terminal terminal) {
        this.terminal = terminal;
    }

    protected final void dispatch(ApduCommand command, Route statusWord,
                                  BaseTerminal nextSelection,
                                  Route procedure, PurchaseCache tags) {
        CommandRegistry builder = CommandRegistry.INSTANCE;
        // An unregistered command throws before any APDU is built or anything is sent.
        if (!builder.builders.containsKey(command)) {
            String errorMessage = "Failed to get ApduCommandBuilder";
            throw new RuntimeException(errorMessage);
        }
        CommandApdu commandApdu = builder.builders.get(command).build(tags);
        Route key = nextSelection.application.getNextRoute();
        // The APDU is already built here, but a missing builder for the next route throws
        // SecurityException, so nothing reaches the terminal.
        if (ProcessMessageBuilders.BUILDERS.containsKey(key)) {
            ApduMessageBuilder builder2 = (ApduMessageBuilder) ProcessMessageBuilders.BUILDERS.get(key);
            // The procedure and status word pass through unchanged to the message builder.
            ProcessMessage sdkResponse = builder2.create(procedure, commandApdu, statusWord);
            terminal.send(sdkResponse);
        } else {
            String message = "Security Incident" +
                    " : " +
                    "Failed to build ProcessMessageBuilder.";
            throw new SecurityException(message);
        }
    }
}
