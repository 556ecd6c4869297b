/*
 * Generates bytes from a single-value action and forwards them as a tag. The payload's value goes
 * to the context's value generator, and TerminalFactory.fromBytes turns the returned bytes,
 * together with a fixed numeric code, into the tag carried by a TagPayload. The new event keeps
 * the incoming next and connect states, takes the incoming return state as its id and is
 * dispatched. Exceptions inside the try go to onError with the original event.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.payload.TagPayload;
import com.gardatia.tags.TerminalFactory;

public final class GenerateHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.util.Loggers.forInstance(this);

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public GenerateHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        final com.s.cipher.ValueGenerator cipher = ((com.s.context.CryptoContext) context).terminalRef.getValueGenerator();

        try {
            final byte[] tlvs = cipher.generate(((com.s.payload.SingleValueAction) event.getPayload()).value);

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new TagPayload(
                    TerminalFactory.fromBytes(-16777189, tlvs));

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            engine.onError(event, e);
        }
    }
}
