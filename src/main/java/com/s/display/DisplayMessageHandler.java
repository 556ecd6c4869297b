/*
 * Delivers a user interface request from a message event to the request callback held in
 * DisplayContext, then replies with an empty event. The request is read from the TagPayload's tag
 * and passed to onResult. Only after that call returns is the reply built with the incoming next
 * and connect states and dispatched.
 */
package com.s.display;

import androidx.annotation.NonNull;
import com.s.engine.MachineContext;
import com.s.payload.TagPayload;
import com.gardatia.tags.UserInterfaceRequest;

public final class DisplayMessageHandler implements com.s.handler.EventHandler {
    @NonNull
    private final com.s.logging.SdkLogger hook = com.s.logging.SdkLogger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    @NonNull
    private final com.s.engine.EventDispatcher terminal;

    public DisplayMessageHandler(@NonNull final com.s.engine.EventDispatcher terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(@NonNull final com.s.event.Event event, @NonNull final MachineContext context, @NonNull final com.s.machine.StateMachine engine) {
        // There is no try here, unlike the crypto handlers: a wrong payload type or a throwing
        // callback propagates to the caller and no reply is dispatched.
        final UserInterfaceRequest request = (UserInterfaceRequest) ((TagPayload) event.getPayload()).tag;

        final DisplayContext terminalConfig = (DisplayContext) context;
        terminalConfig.handler.onResult(request);

        final com.s.event.EventBuilder eventBuilder = new com.s.event.EventBuilder();
        eventBuilder.payload = new com.s.event.EmptyPayload();
        eventBuilder.nextState = event.getNextState();
        eventBuilder.connectState = event.getConnectState();
        // The reply's id is the final state: the return state the message event carries.
        eventBuilder.eventId = event.getFinalState();

        final com.s.event.Event nextEvent = eventBuilder.build();
        terminal.dispatch(nextEvent);
    }
}
