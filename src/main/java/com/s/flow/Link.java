package com.s.flow;

/** A step a com.s.chain.ChainBuilder takes. */
public interface Link extends com.s.t.Handler {
}
