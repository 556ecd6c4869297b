package com.s.ez;

import com.s.apps.BuilderKey;
import com.s.builders.MessageBuilders;
import com.s.context.TransactionContext;
import com.s.data.DataStores;
import com.s.data.TagStore;
import com.s.kernel.KernelContext;
import com.s.messages.KernelMessage;
import com.s.outcome.OutcomeMessageBuilder;
import com.gardatia.parser.ApplicationCryptogramRouter;
import com.s.process.ProcessMessageBuilder;
import com.s.reader.BaseReader;
import com.s.hn.DisplayMessage;
import com.s.results.ErrorCode;
import com.s.results.TransactionResult;
import com.s.results.UiStatus;
import com.s.state.BaseState;
import com.s.tags.AcRequestTag;
import com.gardatia.tags.CryptogramRequest;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.tags.TerminalFactory;
import com.s.tags.TransactionCounterTag;
import com.gardatia.tags.UserInterfaceRequest;
import com.s.values.ByteString;

import java.util.List;

/**
 * Handles the card's answer to GENERATE AC and passes it on to the handler
 * matching the kind of data the card returned.
 */
public final class OnlineTransactionHandler extends BaseReader {

    // handler for responses carrying signed dynamic data
    private final CdaHandler cdaHandler;

    // handler for responses without signed dynamic data
    private final UnsignedResponseHandler unsignedHandler;

    /**
     * Both handlers are used by onTagsRead, which sends each response that passes its checks to
     * exactly one of them.
     */
    public OnlineTransactionHandler(KernelContext terminal, CdaHandler cdaHandler,
                                    UnsignedResponseHandler unsignedHandler) {

        super(terminal, new ApplicationCryptogramRouter());

        this.unsignedHandler = unsignedHandler;

        this.cdaHandler = cdaHandler;
    }


    /**
     * Callback to handle error during processing of Status words.
     *
     * @param statusWord status word
     */
    @Override
    public final void onStatusWordError(short statusWord) {
        // Unlike the parsing and missing-data paths, cardSource is not reset here; only the hold
        // time is set before completing.
        TagStore configStore = ((DataStores) kernel.getDataStores()).configStore();
        ByteString holdTime = configStore.findCard(14647597).getValue();
        cardSource.uiData.setHoldTime(holdTime);
        complete(cardSource.statusWordError(ErrorCode.STATUS_BYTES, statusWord), false);
    }

    /**
     * Callback to handle error during processing of GPO command.
     */
    @Override
    public final void onParsingError() {

        final ByteString holdTime = configTags.findCard(14647597)
                .getValue();

        // notify cardSource of the parsing error
        cardSource.reset();
        cardSource.uiData.setHoldTime(holdTime);

        complete(cardSource.error(ErrorCode.PARSING_ERROR), false);
    }

    /**
     * Callback to handle error processing of other commands.
     *
     * @param transactionResult result of the failed processing
     */
    @Override
    public final void onProcessingError(TransactionResult transactionResult) {

        // notify cardSource of the business processing error
        complete(cardSource.fromResult(transactionResult), false);
    }

    /**
     * Callback to handle the data read from the card in answer to GENERATE AC.
     *
     * @param tags the transaction data tags to process
     */
    @Override
    public final void onTagsRead(final List<Purchase> tags) {

        // Every returned tag goes into the card tags before the lookups below, so the checks see
        // this response's data.
        cardTags.addAll(tags);
        ((TransactionContext) response).readTags = tags;

        // the tag can be null as some cards might send an empty tlv instead of returning the tag or the data
        CryptogramRequest CryptogramRequest = (CryptogramRequest) cardTags.findCard(40743);
        TransactionCounterTag counterTag = (TransactionCounterTag) cardTags.findCard(40758);

        // cryptogram type that was requested from the card
        AcRequestTag resultTag = (AcRequestTag) terminalTags.findCard(14647572);

        final ByteString holdTime = configTags.findCard(14647597)
                .getValue();

        // either of the two is not returned by card
        if (CryptogramRequest == null || counterTag == null) {

            cardSource.reset();
            cardSource.uiData.setHoldTime(holdTime);
            // Missing data ends the transaction here, and neither follow-up handler is called.
            complete(cardSource.error(ErrorCode.CARD_DATA_MISSING), false);
            return;
        }

        // the cryptogram returned by the card must match the requested type
        if (!CryptogramRequest.matches(resultTag.getAcType())) {

            cardSource.reset();
            cardSource.uiData.setHoldTime(holdTime);
            // A cryptogram of a type other than the one requested counts as a card data error, not
            // as missing data.
            complete(cardSource.error(ErrorCode.CARD_DATA_ERROR), false);
        } else {

            BuilderKey builderKey = ((TransactionContext) response).application.getProcessBuilderKey();

            // An unknown builder key throws a SecurityException instead of completing with an
            // error outcome.
            if (MessageBuilders.BUILDERS.containsKey(builderKey)) {

                ProcessMessageBuilder messageBuilder =
                        (ProcessMessageBuilder) MessageBuilders.BUILDERS.get(builderKey);

                // tell the user interface that the card was read
                UserInterfaceRequest userInterfaceRequest = (UserInterfaceRequest) TerminalFactory.create(
                        14647574
                );
                userInterfaceRequest.setMessage(DisplayMessage.CLEAR_DISPLAY);
                userInterfaceRequest.setStatus(UiStatus.CARD_READ_SUCCESSFULLY);
                // The hold time is three zero bytes: this message only reports the successful
                // read, and the language is carried over from the existing UI data.
                userInterfaceRequest.setHoldTime(ByteString.fromHex("000000"));
                userInterfaceRequest.setLanguage(cardSource.uiData.getLanguage());

                final KernelMessage processMessage = messageBuilder.buildProcessMessage(
                        ((TransactionContext) response).application.getIdentifier(),
                        ((TransactionContext) response).cardConnection.getInterfaceInfo(),
                        userInterfaceRequest
                );

                // The process message is set before the signed data is checked; a failed CDA check
                // later replaces it with a failure outcome through reportFailure.
                kernel.setResponse(processMessage);

                // signed dynamic data present: verify it before going on
                if (cardTags.findCard(40779) != null) {

                    // Both handlers receive the same message, state and chain, and the chosen
                    // handler decides whether the chain goes on.
                    this.cdaHandler.handle(message, response, chain);
                } else {

                    this.unsignedHandler.handle(message, response, chain);
                }
            } else {

                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        }
    }


    /**
     * Builds the outcome message for the given tags.
     */
    @Override
    public final KernelMessage createRequest(PurchaseCache tagCache,
                                             boolean isFailed) {

        // Assumes the reader's state is a TransactionContext; any other state makes this cast
        // throw.
        final BaseState state = (TransactionContext) response;
        final BuilderKey builderKey = state.application.getOutcomeBuilderKey();

        if (MessageBuilders.BUILDERS.containsKey(builderKey)) {

            // isFailed is passed to the outcome builder unchanged.
            return ((OutcomeMessageBuilder) MessageBuilders.BUILDERS.get(builderKey)).buildOutcome(
                    state.application.getIdentifier(),
                    tagCache,
                    isFailed
            );
        } else {

            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
