/*
 * Creates a new ProcessingState from the session's kernel data on every resolve call.
 */
package com.lorlatec.state;

import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class ProcessingStateResolver implements Resolver {
    @Override
    public final Object resolve(Execution session) {
        return new ProcessingState(session.kernelData());
    }
}
