/*
 * Builds step data for a sub-pipeline. It pairs a GpoResult fixed at construction with the
 * accessories of the execution's processing data. It returns a new GpoData on each resolve call.
 */
package com.lorlatec.gpodata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.lorlatec.gpo.GpoResult;

public final class GpoDataResolver implements Resolver {

    private final GpoResult gpoResult;

    public GpoDataResolver(GpoResult gpoResult) {
        this.gpoResult = gpoResult;
    }

    @Override
    public final Object resolve(Execution context) {
        ProcessingData data = context.processingData();
        return new GpoData(gpoResult, data.accessories());
    }
}
