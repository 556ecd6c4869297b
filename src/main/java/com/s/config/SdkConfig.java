package com.s.config;

/** A component's configuration: its own id and the ids of the two components it answers. */
public interface SdkConfig extends KernelConfig {
    com.s.state.StateId getDescriptor();

    com.s.state.StateId getPrimaryStateId();

    com.s.state.StateId getSecondaryStateId();
}
