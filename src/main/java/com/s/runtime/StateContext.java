package com.s.runtime;

/** The context a component's handlers act in, under the name its transition handlers take it by. */
public interface StateContext extends com.gardatia.transport.Action {
}
