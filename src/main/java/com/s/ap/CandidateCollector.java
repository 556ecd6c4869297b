package com.s.ap;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.chain.Chain;
import com.s.chain.Handler;
import com.s.entry.EntryCandidate;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Records one entry per candidate and then stops the chain rather than proceeding.
 */
public final class CandidateCollector implements Handler {
    public static int idSeed;
    public static int callCount;

    @Override
    public final void handle(Chain chain, Object o) {
        EntryCandidate candidate = (EntryCandidate) o;
        String cardAid = candidate.getCardAid();
        String applicationIdentifier = candidate.applicationConfig.getApplicationIdentifier();
        String applicationLabel = candidate.getApplicationLabel();
        Tlv priorityTlv = candidate.entryData.priorityIndicator.tlv;
        byte[] content = candidate.entryData.extendedSelection.getContent();
        // Extended selection counts as used only when the card sent non-empty data and the
        // candidate supports it.
        Boolean extendedSelectionUsed = content != null && content.length != 0 && candidate.isExtendedSelectionSupported();
        Tlv extendedSelection = candidate.entryData.extendedSelection;
        boolean deferredAuthorizationSupported = candidate.applicationConfig.getDeferredAuthorizationSupported();
        boolean dataStorageSupported = candidate.applicationConfig.getDataStorageSupported();
        boolean extendedLoggingSupported = candidate.applicationConfig.getExtendedLoggingSupported();
        boolean tearingRecoverySupported = candidate.applicationConfig.getTearingRecoverySupported();
        List dataContainerReadList = candidate.applicationConfig.getDataContainerReadList();
        // A missing data container read list becomes an empty list, so the entry never holds null
        // for it.
        List list = dataContainerReadList == null ? CollectionsKt.emptyList() : dataContainerReadList;
        Build entry = (Build) ((new Object[1])[0] = new Build(cardAid, applicationIdentifier, applicationLabel, priorityTlv, extendedSelectionUsed, extendedSelection, deferredAuthorizationSupported, dataStorageSupported, extendedLoggingSupported, tearingRecoverySupported, list));
        // Appends; entries already in candidates are kept.
        candidate.candidates.add(entry);
        chain.stop();
    }

    // Refreshes the cached process start time once every 6847470 calls
    public static int nextId() {
        // The first call (count 0) always reads the start time; calls 1 to 6847469 return the
        // cached idSeed.
        int remainder = callCount % 6847470;
        callCount++;
        // getStartElapsedRealtime returns a long in milliseconds; the cast keeps only its low 32
        // bits.
        int startElapsedRealtime = remainder != 0 ? idSeed : (int) android.os.Process.getStartElapsedRealtime();
        idSeed = startElapsedRealtime;
        return startElapsedRealtime;
    }
}
