package com.s.flow;

/** A chain a com.s.chain.Step runs in (the one chain, com.payment.chain.Chain). */
public interface Chain<T> extends com.s.t.Chain {
}
