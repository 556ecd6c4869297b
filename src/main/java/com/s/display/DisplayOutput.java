/*
 * Builds the events that drive the display component and keeps a counter-based cache of the
 * process uid. A message event carries the request in a TagPayload under the message id and
 * records the next and return states, which DisplayMessageHandler uses for its reply. An outcome
 * event carries an empty payload under the outcome id and sets no return state. Both take their
 * connect state from the inherited sourceState.
 */
package com.s.display;

import androidx.annotation.NonNull;
import com.s.event.EventBuilder;
import com.s.payload.TagPayload;
import com.gardatia.tags.UserInterfaceRequest;

public final class DisplayOutput extends com.s.output.EventSource implements com.s.api.DisplayEvents {
    public static int callCount;
    public static int cachedUid;

    @NonNull
    private final DisplayEventIds displays;

    public DisplayOutput(@NonNull final DisplayEventIds displays, @NonNull final com.s.state.StateId idleStateId) {
        super(idleStateId);
        this.displays = displays;
    }

    @NonNull
    @Override
    public final com.s.event.Event createMessageEvent(
            @NonNull final com.s.state.StateId nextState,
            @NonNull final com.s.state.StateId returnState,
            @NonNull final UserInterfaceRequest request) {
        final EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.eventId = displays.messageId;
        eventBuilder.payload = new TagPayload(request);
        eventBuilder.connectState = sourceState;
        eventBuilder.nextState = nextState;
        eventBuilder.returnState = returnState;

        return eventBuilder.build();
    }

    @NonNull
    @Override
    public final com.s.event.Event createOutcomeEvent(@NonNull final com.s.state.StateId nextState) {
        final EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.eventId = displays.outcomeId;
        eventBuilder.payload = new com.s.event.EmptyPayload();
        eventBuilder.connectState = sourceState;
        eventBuilder.nextState = nextState;

        return eventBuilder.build();
    }

    // Refreshes the cached process uid once every 8890598 calls.
    public static int cachedProcessUid() {
        int count = callCount;
        // With a count of 0 or 8890598 the remainder is 0 and myUid is read; with a count from 1
        // through 8890597 the cached value is returned.
        int remainder = count % 8890598;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }
}
