/*
 * Runs a three-part block action through the context's block processor and passes the result on as
 * the next event. The payload's first, second and block fields go to process, and the returned
 * bytes are decoded with ByteDecoder into a DecodedPayload. That payload goes out through the
 * dispatcher given at construction, in an event that keeps the incoming next and connect states
 * and takes the incoming return state as its id.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.gk.BlockTripleAction;

public final class BlockHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public BlockHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        // The context cast sits outside the try, so a context that is not a CryptoContext throws
        // to the caller instead of reaching onError.
        final com.s.cipher.BlockProcessor cipher = ((com.s.context.CryptoContext) context).terminalRef.getBlockProcessor();

        try {
            final byte[] data = ((BlockTripleAction) event.getPayload()).block;
            final byte[] tlvs = cipher.process(
                    ((BlockTripleAction) event.getPayload()).first,
                    ((BlockTripleAction) event.getPayload()).second,
                    data
            );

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
