/*
 * Handles an SDK message by recording any application selection in the session's request tags and
 * then sending a result message. When the payload is a SelectionPayload, its data is wrapped in a
 * Purchase by TerminalFactory and put into the request tags; any other payload, or a null one,
 * skips that step. In both cases sendResult builds the result message from the factory registered
 * under the state's result key and sends it through the kernel.
 */
package com.s.fs;

import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;

public final class ReaderSdkHandler implements com.reader.handlers.MessageHandler {
    private final com.reader.logging.Logger logger =
        com.reader.logging.Logger.create(
            "ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private com.reader.session.PurchaseMap tags;
    private com.reader.kernel.Kernel kernel;

    public ReaderSdkHandler(com.reader.kernel.Kernel terminal) {
        kernel = terminal;
        // The request tag map is fetched once here and reused for every selection this handler
        // records.
        tags = ((com.reader.session.Session) kernel.session()).requestTags();
    }

    @Override
    public final void handle(com.reader.message.Message received, com.reader.kernel.State currentState, com.reader.status.StatusListener listener) {
        com.reader.sdk.SdkState sdkState = (com.reader.sdk.SdkState) currentState;

        if (received.payload() != null && received.payload() instanceof com.reader.payload.SelectionPayload) {
            String.valueOf(received.payload());

            Purchase selectedAid = TerminalFactory.create(
                -16777207, ((com.reader.payload.SelectionPayload) received.payload()).data);
            String.valueOf(selectedAid);

            tags.put(selectedAid);

            sendResult(sdkState);

        } else {
            sendResult(sdkState);
        }
    }

    /**
     * No status is reported here, unlike the transaction actions; a missing result factory throws
     * SecurityException and nothing is sent.
     */
    private void sendResult(com.reader.sdk.SdkState sdkState) {
        com.reader.ids.MessageId formatID = sdkState.ids.resultMessageKey();

        if (com.reader.builders.BuilderRegistry.builders.containsKey(formatID)) {
            com.reader.result.ResultMessageFactory messageBuilder = (com.reader.result.ResultMessageFactory) com.reader.builders.BuilderRegistry.builders.get(formatID);

            com.reader.ids.MessageId callID = sdkState.ids.sdkCallId();

            com.reader.message.Message message = messageBuilder.create(callID);

            kernel.send(message);
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
