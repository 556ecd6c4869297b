package com.s.event;

/** An event payload holding the error a component failed with. */
public final class ErrorPayload extends com.gardatia.messages.NoOpAction {
    public final Exception error;

    public ErrorPayload(Exception error) {
        this.error = error;
    }
}
