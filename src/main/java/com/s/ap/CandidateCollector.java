/*
 * Turns an ApplicationCandidate into a Candidate entry. handle copies the card AID, the configured
 * application identifier, the name, the priority, the extended-selection record and the
 * configuration's feature flags into the entry, appends it to the candidate's item list and stops
 * the chain. nextId is a separate static counter whose callCount and idSeed are shared across all
 * instances.
 */
package com.s.ap;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.chain.Chain;
import com.s.chain.Handler;
import com.sdk.candidate.ApplicationCandidate;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CandidateCollector implements Handler {
    public static int idSeed;
    public static int callCount;

    @Override
    public final void handle(Chain chain, Object o) {
        ApplicationCandidate candidate = (ApplicationCandidate) o;
        String cardAid = candidate.decodedAdfName();
        String applicationIdentifier = candidate.getConfig().getApplicationIdentifier();
        String applicationLabel = candidate.getName();
        Tlv priorityTlv = candidate.getRecord().getCardApplication().getApplicationPriority();
        byte[] content = candidate.getRecord().getExtendedSelection().getContent();
        // True only when the extended-selection record has non-empty content and the candidate
        // reports support. A null or zero-length record gives false whatever the support flag
        // says.
        Boolean extendedSelectionUsed = content != null && content.length != 0 && candidate.isExtendedSelectionSupported();
        Tlv extendedSelection = candidate.getRecord().getExtendedSelection();
        boolean deferredAuthorizationSupported = candidate.getConfig().getDeferredAuthorizationSupported();
        boolean dataStorageSupported = candidate.getConfig().getDataStorageSupported();
        boolean extendedLoggingSupported = candidate.getConfig().getExtendedLoggingSupported();
        boolean tearingRecoverySupported = candidate.getConfig().getTearingRecoverySupported();
        List dataContainerReadList = candidate.getConfig().getDataContainerReadList();
        // A null data container read list becomes an empty list, so the Candidate never holds null
        // there.
        List list = dataContainerReadList == null ? CollectionsKt.emptyList() : dataContainerReadList;
        Candidate entry = (Candidate) ((new Object[1])[0] = new Candidate(cardAid, applicationIdentifier, applicationLabel, priorityTlv, extendedSelectionUsed, extendedSelection, deferredAuthorizationSupported, dataStorageSupported, extendedLoggingSupported, tearingRecoverySupported, list));
        candidate.getItems().add(entry);
        // Stopping here means no later handler in the chain runs for this candidate once it has
        // been added.
        chain.stop();
    }

    // Refreshes the cached process start time once every 6847470 calls
    public static int nextId() {
        // The remainder is taken before the increment, so the very first call (count 0) reads the
        // process start time. The calls after it, up to the next multiple, return the cached
        // idSeed. The cast narrows the long start time to int.
        int remainder = callCount % 6847470;
        callCount++;
        int startElapsedRealtime = remainder != 0 ? idSeed : (int) android.os.Process.getStartElapsedRealtime();
        idSeed = startElapsedRealtime;
        return startElapsedRealtime;
    }
}
