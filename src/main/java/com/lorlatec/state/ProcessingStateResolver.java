package com.lorlatec.state;

import com.s.ed.Resolver;
import com.lorlatec.session.Session;

public final class ProcessingStateResolver implements Resolver {
    @Override
    public final Object resolve(Session session) {
        return new ProcessingState(session.kernelData());
    }
}
