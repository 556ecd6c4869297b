package com.s.engine;

/** The context a component's handlers act in, under the name the display and crypto handlers take it by. */
public interface MachineContext extends com.s.runtime.StateContext {
}
