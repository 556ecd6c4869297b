package com.s.event;

/** The payload of an event that carries no data. */
public final class EmptyPayload extends com.gardatia.messages.NoOpAction {
}
