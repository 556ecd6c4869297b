package com.lorlatec.feature;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build;
import com.s.ed.Resolver;
import com.lorlatec.session.Session;

public final class OptionalFeaturesResolver implements Resolver {
    @Override
    public final Object resolve(Session session) {
        Build terminal = session.kernelData().entryPoint.features;
        if (terminal == null) {
            return new OptionalFeatures();
        }
        return new OptionalFeatures(terminal);
    }
}
