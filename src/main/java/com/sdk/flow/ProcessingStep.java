package com.sdk.flow;

import com.gardatia.chain.Runner;

/** An application selection step that talks to the card through its StepContext. */
public interface ProcessingStep extends com.s.t.Handler {
    void execute(StepContext context);

    @Override
    default void handle(Runner<? super Object> runner, Object context) {
        execute((StepContext) context);
    }
}
