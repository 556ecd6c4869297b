/*
 * Turns a three-value action into a tag result. The payload's first, second and third values go to
 * computeCombinedValue on the context's key operations, and TerminalFactory.create wraps the
 * result with a fixed numeric code into a Purchase. That Purchase is sent on in a TagPayload, in a
 * new event built from the incoming event's states and dispatched through the dispatcher passed to
 * the constructor.
 */
package com.s.crypto2;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.payload.TagPayload;
import com.s.payload.TripleValueAction;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;

public final class CoreSdkHandler implements com.s.handler.EventHandler {
    @NonNull
    private com.s.logging.SdkLogger hook = com.s.logging.SdkLogger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    @NonNull
    private com.s.engine.EventDispatcher terminal;

    public CoreSdkHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        final com.s.cipher.KeyOperations cipher = ((com.s.context.CryptoContext) context).terminalRef.getKeyOperations();

        try {
            final Purchase stateList = TerminalFactory.create(
                    -16777188,
                    cipher.computeCombinedValue(((TripleValueAction) event.getPayload()).first, ((TripleValueAction) event.getPayload()).second, ((TripleValueAction) event.getPayload()).third)
            );

            final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
            eventBuilder.nextState = event.getNextState();
            eventBuilder.connectState = event.getConnectState();
            eventBuilder.eventId = event.getReturnState();
            eventBuilder.payload = new TagPayload(stateList);

            final com.s.event.Event nextEvent = eventBuilder.build();
            terminal.dispatch(nextEvent);
        } catch (Exception e) {
            // Failures in the payload cast, the computation, the wrapping or the dispatch all land
            // here and are reported to the state machine with the original event.
            engine.onError(event, e);
        }
    }
}
