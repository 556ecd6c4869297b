/*
 * Extends StepChain so one object can stand for each chain interface the kernels' step types
 * expect, mapping their calls onto StepChain's start, dispatch and cancel: handle starts a run,
 * proceed and next hand input to the following step, and stop and abort both cancel it.
 */
package com.payment.chain;

import com.gardatia.chain.Step;
import com.gardatia.chain.StepChain;

/**
 * The chain every kernel builds: the steps of StepChain, run one after another as each hands on,
 * seen through the chain interfaces the different step types take.
 */
public class Chain<T> extends StepChain<T> implements ChainLink<T>, ChainNode<T>, com.s.t.Chain,
        com.s.chain.Chain, com.engine.chain.HandlerChain, com.galvevik.pipeline.Link, com.lorlatec.flow.Flow,
        com.lorlatec.graph.Flow, com.lorlatec.pipeline.Pipeline, com.lorlatec.pipeline.Chain<T>, com.lorlatec.chain.Chain,
        com.gardatia.pipeline.Chain, com.s.flow.Chain<T>, com.sdk.chain.HandlerChain, com.sdk.state.StepState {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Chain<T> add(com.s.t.Handler handler) {
        // The cast assumes the handler is a gardatia Step; any other handler throws
        // ClassCastException here.
        super.add((Step) handler);
        return this;
    }

    @Override
    public ChainLink<T> then(Handler<T> handler) {
        return add(handler);
    }

    @Override
    public ChainNode<T> self() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Object input) {
        start((T) input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void proceed(Object input) {
        dispatch((T) input);
    }

    @Override
    public void stop() {
        cancel();
    }

    @Override
    public void next(Object input) {
        // Delegating to proceed sends both calls through dispatch.
        proceed(input);
    }

    @Override
    public void abort() {
        cancel();
    }
}
