package com.s.registry;

/** The ids of the runtime's components, which their contexts are built on. */
public interface ComponentRegistry extends com.s.config.KernelConfig {
}
