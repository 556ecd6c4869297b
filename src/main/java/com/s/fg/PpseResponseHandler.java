/*
 * Handles the card's PPSE response through the callbacks of BaseResponseHandler. Parsed tags
 * become the session's candidate list, and control passes to the CandidateMatcher. A parsing error
 * or an error status word is turned into an error tag list by the response composer and answered
 * through respond with isPPSE false. createRequest builds an outgoing message from a tag list,
 * using the factory registered for the session's kernel id.
 */
package com.s.fg;

import com.contactless.builder.BuilderRegistry;
import com.contactless.bytes.ByteString;
import com.contactless.context.ResponseComposer;
import com.contactless.error.ErrorType;
import com.contactless.kernel.KernelMessageFactory;
import com.contactless.logging.SdkLogger;
import com.contactless.message.Message;
import com.contactless.parser.TagParser;
import com.contactless.scheme.KernelId;
import com.contactless.terminal.KernelTerminal;
import com.contactless.tlv.Tag;
import com.contactless.tlv.TagList;
import com.contactless.workflow.SelectionContext;

import java.util.List;

/**
     * The PPSE selection response handler.
     */
    public final class PpseResponseHandler extends BaseResponseHandler {

        /**
         * The next state.
         */
        private final CandidateMatcher nextHandler;
        /**
         * The SDK logger of this handler.
         */
        private final SdkLogger logger = SdkLogger.create(
            "ContactlessReaderSdk::core", this.getClass().getSimpleName(),
            "3.0.6");

        /**
         * Constructs a PpseResponseHandler.
         *
         * @param terminal terminal.
         * @param context  the selection context.
         * @param next the next state.
         * @param parser the tag parser
         */
        public PpseResponseHandler(
            final KernelTerminal terminal,
            final SelectionContext context,
            final CandidateMatcher next,
            final TagParser parser) {
            super(terminal, parser, context);
            this.nextHandler = next;
        }

        /**
         * Stores the read candidates and passes control to the next state.
         *
         * @param purchase the candidates read from the card.
         */
        @Override
        public final void onTagsRead(final List<Tag> purchase) {
            // The list must be set before the matcher runs, because the matcher iterates the
            // candidate list against the directory entries.
            session.candidateList = purchase;
            // The pending message, workflow and outcome are inherited state from the base handler.
            nextHandler.handle(pendingMessage, workflow,
                    outcome);

        }

        /**
         * Terminate the kernel processing.
         */
        @Override
        public final void onParsingError() {

        	ByteString e_app = session.dispatcher;
            ResponseComposer composer = responseComposer;

            ErrorType error = ErrorType.PARSING_ERROR;

            // The session's dispatcher value becomes the DF name, so the error response names the
            // application that failed to parse.
            composer.dfName.set(e_app);
            composer.response.attach(composer.dfName);


            TagList cardData = composer.error(error);

            respond(cardData, false);
        }

        @Override
        public final void onStatusBytes(final short statusBytes) {
            ResponseComposer composer = responseComposer;
            ErrorType errorType = ErrorType.STATUS_BYTES;

            // The status word is recorded instead of a DF name, so the error carries the card's
            // status bytes.
            composer.statusWord.set(statusBytes);
            TagList cardData = composer.error(errorType);
            respond(cardData, false);

        }


        @Override
        public final Message createRequest(
        		final TagList cardData, final boolean isPPSE) {

            final KernelMessageFactory messageBuilder;

            KernelId scheme =
                session.kernelSettings.getKernelId();

            // An unregistered kernel id throws SecurityException instead of returning a message.
            if (BuilderRegistry.registry.containsKey(
                    		scheme)) {

            	   messageBuilder  = (KernelMessageFactory)
                        BuilderRegistry.registry.get(
                        		scheme);

                    } else {
                     throw new SecurityException("Security Incident : "
                     	    + "Failed to build ProcessMessageBuilder.");
                    }

            // isPPSE is passed to the factory unchanged; both error callbacks pass false.
            return messageBuilder.createMessage(
                    session.kernelSettings.getParameters(),
                    cardData, isPPSE);

        }

    }
