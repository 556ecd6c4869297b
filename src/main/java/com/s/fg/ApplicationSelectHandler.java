/*
 * Copies the select request's terminal data and directory entries into the selection context, then
 * reads tag 0xFF000009 from the reader's card data. If that tag holds a non-empty value, a select
 * command built from its bytes is sent to the terminal on the PPSE route. Otherwise the same
 * message, workflow and outcome go to the PpseSelectHandler given at construction. On both paths a
 * tag 0xFF000009 holding the integer 0 is then stored, and the outcome's kernel is set to the one
 * routed after PPSE.
 */
package com.s.fg;

import com.contactless.builder.BuilderRegistry;
import com.contactless.bytes.ByteString;
import com.contactless.command.SelectCommand;
import com.contactless.command.SelectRequest;
import com.contactless.context.ReaderContext;
import com.contactless.context.TagStore;
import com.contactless.logging.SdkLogger;
import com.contactless.message.Message;
import com.contactless.message.MessageBuilder;
import com.contactless.outcome.Outcome;
import com.contactless.rules.MessageHandler;
import com.contactless.terminal.KernelTerminal;
import com.contactless.terminal.Workflow;
import com.contactless.tlv.Tag;
import com.contactless.tlv.TagFactory;
import com.contactless.workflow.SelectionContext;

/**
     * Select the application.
     */
    public final class ApplicationSelectHandler implements MessageHandler {
        /**
         * The terminal.
         */
        private KernelTerminal terminal;
        /**
         * The next state handler.
         */
        private PpseSelectHandler nextHandler;
        /**
         * The SDK logger of this handler.
         */
        private final SdkLogger logger = SdkLogger.create(
            "ContactlessReaderSdk::core", this.getClass().getSimpleName(),
            "3.0.6");


        /**
         * Construction of the application selection handler.
         *
         * @param terminal is the terminal firing the event
         * @param nextHandler is the next state.
         */
        public ApplicationSelectHandler(
            final KernelTerminal terminal,
            final PpseSelectHandler nextHandler) {
            this.terminal = terminal;
            this.nextHandler = nextHandler;

        }


        /**
         * Selection message processing.
         *
         * @param message is the message.
         * @param wf is the workflow.
         * @param outcome is the outcome.
         */
        @Override
        public final void
        handle(final Message message,
            final Workflow wf,
            final Outcome outcome) {

            // The payload must be a SelectRequest and the workflow a SelectionContext; any other
            // type throws ClassCastException.
            final SelectRequest request =
            	(SelectRequest) message.getPayload();

            SelectionContext emvContext =
                ((SelectionContext) wf);

            // These are copied before the branch, so both the send path and the next handler see
            // the request's data.
            emvContext.terminalData = request.terminalData;
            emvContext.directoryEntries = request.directoryEntries;



            final TagStore cnContext =
                ((ReaderContext) terminal.getContext()).getCardData();


            final Tag allCandidates = cnContext
            	.findCard(0xFF000009);

            String.valueOf(allCandidates);

            // A missing tag and an empty value both take the else branch.
            if (allCandidates != null
                && !allCandidates.getValue().isEmpty()
                ) {
                allCandidates.toString();

                final MessageBuilder selectMessage =
                    new MessageBuilder();

                selectMessage.channel = emvContext.routing
                    .forPpse();

                // Source and connect state are both given the same kernel parameters.
                selectMessage.source = emvContext.kernelSettings
                    .getParameters();

                selectMessage.connectState = emvContext.kernelSettings
                    .getParameters();

                // The raw bytes of the tag are wrapped in a BuilderRegistry, which the select
                // command is built from.
                selectMessage.command = new SelectCommand(
                	new BuilderRegistry(allCandidates.getValue().toBytes()));

                final Message selectMsg =
                    selectMessage.build();

                terminal.send(selectMsg);



            } else {

                this.nextHandler.handle(message, wf, outcome);

            }

            // This runs after either branch, after the tag's value has been used for sending.
            cnContext.store(TagFactory.create(
                0xFF000009, ByteString.ofInt(0x00)));

            outcome.setKernel(
                emvContext.kernelRouting.afterPpse());

        }

    }
