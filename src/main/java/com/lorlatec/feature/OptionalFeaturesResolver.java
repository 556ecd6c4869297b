/*
 * Resolves OptionalFeatures from the current candidate in the session's kernel data, and falls
 * back to all-false flags when no candidate is selected.
 */
package com.lorlatec.feature;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class OptionalFeaturesResolver implements Resolver {
    @Override
    public final Object resolve(Execution session) {
        Candidate terminal = session.kernelData().candidateList.current;
        if (terminal == null) {
            return new OptionalFeatures();
        }
        return new OptionalFeatures(terminal);
    }
}
