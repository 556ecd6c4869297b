package com.s.core;

/** A participant's data, the context its handlers act in. */
public interface ParticipantContext extends com.s.engine.MachineContext {
}
