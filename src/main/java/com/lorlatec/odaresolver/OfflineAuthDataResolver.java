/*
 * Builds the data the offline data authentication checks run on from the execution's processing
 * data, anew on each resolve.
 */
package com.lorlatec.odaresolver;

import com.lorlatec.odadata.OfflineAuthData;
import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class OfflineAuthDataResolver implements Resolver<OfflineAuthData> {
    @Override
    public OfflineAuthData resolve(Execution<OfflineAuthData> execution) {
        return new OfflineAuthData(execution.getProcessingData());
    }
}
