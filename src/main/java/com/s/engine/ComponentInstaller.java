package com.s.engine;

/** How a component is run in the runtime. */
public interface ComponentInstaller {
}
