package com.engine.flow;

import com.gardatia.chain.Runner;

/** A step that works on the execution's state: process proceeds, or not, when done. */
public interface StateHandler extends com.s.t.Handler {
    void process(FlowContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        process((FlowContext) context);
    }
}
