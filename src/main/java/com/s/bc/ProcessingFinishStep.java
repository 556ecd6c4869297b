package com.s.bc;

import com.gardatia.chain.Runner;
import com.s.bd.ProcessingState;
import com.s.ed.Execution;

/** Hands the data record made on to the processing data, where the outcome takes it from. */
public final class ProcessingFinishStep implements com.s.t.Handler {
    @Override
    public void handle(Runner<? super Object> runner, Object context) {
        Execution<?> execution = (Execution<?>) context;
        ProcessingState state = (ProcessingState) execution.data();
        state.data.outcomeData = state.dataRecord;
        execution.proceed();
    }
}
