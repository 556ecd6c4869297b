/*
 * Decrypts the byte data of an event and forwards the decoded result. The payload's first, extra
 * and second fields, in that order, go to decrypt on the context's data cipher, and ByteDecoder
 * turns the returned bytes into the content of a DecodedPayload. A new event with the incoming
 * next and connect states and the incoming return state as its id goes out through the dispatcher
 * given at construction.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.gk.ByteDataAction;

public final class ResponseHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public ResponseHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        final com.s.cipher.DataCipher cipher = ((com.s.context.CryptoContext) context).terminalRef.getDataCipher();

        try {
            // The extra field is passed between first and second, the same order EncryptHandler
            // and SignHandler use for the data cipher.
            final byte[] tlvs = cipher.decrypt(((ByteDataAction) event.getPayload()).first, ((ByteDataAction) event.getPayload()).extra, ((ByteDataAction) event.getPayload()).second);

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new com.s.payload.DecodedPayload(
                    com.s.codec.ByteDecoder.decode(tlvs)
            );

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            engine.onError(event, e);
        }
    }
}
