/*
 * Each resolve builds a new ProcessingState over the execution's processing data, so its data
 * record starts empty.
 */
package com.s.bd;

import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class ProcessingStateResolver implements Resolver<ProcessingState> {
    @Override
    public ProcessingState resolve(Execution<ProcessingState> execution) {
        return new ProcessingState(execution.getProcessingData());
    }
}
