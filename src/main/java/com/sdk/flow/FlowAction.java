package com.sdk.flow;

import com.gardatia.chain.Runner;

/** A step that works on the execution's payload and proceeds. */
public interface FlowAction extends com.s.t.Handler {
    void execute(FlowContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        execute((FlowContext) context);
    }
}
