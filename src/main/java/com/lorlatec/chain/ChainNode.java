package com.lorlatec.chain;

/** A step a lorlatec ChainBuilder takes. */
public interface ChainNode extends com.s.t.Handler {
}
