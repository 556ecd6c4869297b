/*
 * Reads the current candidate's data storage, extended logging and tearing recovery support for an
 * execution.
 */
package com.gardatia.options;

import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;

public final class TagsResolver implements Resolver<TagsProvider> {
    @Override
    public TagsProvider resolve(Execution<TagsProvider> execution) {
        // With no candidate selected, all three features count as unsupported.
        Candidate selected = execution.getProcessingData().candidateList.current;
        return selected == null ? new TagsProvider(false, false, false)
                : new TagsProvider(selected.getDataStorageSupported(), selected.getExtendedLoggingSupported(),
                selected.getTearingRecoverySupported());
    }
}
