/*
 * Builds the candidate application list after the directory selection. When the select response
 * has no error, the directory entries from its FCI issuer data are sorted by priority. Each entry
 * is then run, for each combination configuration still allowed for contactless, through a new
 * five-handler chain. A non-empty result is stored in the transaction data and the step proceeds;
 * an error, no entries or no candidates all end in a SELECTION_FAILED failure.
 */
package com.s.as;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.sdk.selection.SelectionState;
import com.s.ap.PanLengthValidator;
import com.s.ed.FailureHandler;
import com.s.ed.ModeType;
import com.s.ed.Step;
import com.s.ed.StepContext;
import com.gardatia.apdu2.DirectoryEntry;
import com.gardatia.apdu2.FciTemplate;
import com.gardatia.apdu2.FciIssuerDataPpse;
import com.gardatia.apdu2.ProprietaryTemplateDataPpse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CandidateListStep implements Step {
    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    @Override
    public final void process(StepContext context) {
        SelectionState state = (SelectionState) context.state();
        if (state.getSelectResponse().getError() == null) {
            FciTemplate fciTemplate = state.getSelectResponse().getSelection().getFciTemplate();
            ProprietaryTemplateDataPpse proprietaryTemplate;
            FciIssuerDataPpse discretionaryData;
            List<DirectoryEntry> entries;
            List sortedEntries;
            // A missing level anywhere from the FCI template down to the entry list falls back to
            // an empty list instead of throwing. ContentComparator sorts on the low nibble of each
            // priority content: entries with 0x81 and 0x02 sort as 1 then 2, and an entry with no
            // content sorts as 15, after both.
            if (fciTemplate == null || (proprietaryTemplate = (ProprietaryTemplateDataPpse) fciTemplate.getFciProprietaryTemplate()) == null
                    || (discretionaryData = proprietaryTemplate.getFciIssuerData()) == null
                    || (entries = discretionaryData.getDirectoryEntries()) == null
                    || (sortedEntries = CollectionsKt.sortedWith((Iterable) entries, (Comparator) new ContentComparator<>())) == null) {
                sortedEntries = CollectionsKt.emptyList();
            }
            // An empty entry list skips candidate building and falls through to the same failure
            // as an error response.
            if (!sortedEntries.isEmpty()) {
                Iterable iterable = (Iterable) state.getPairs();
                Collection collection = (Collection) new ArrayList();
                // Keeps only combinations whose second element reports isContactlessApplicationNotAllowed() as false; their
                // first elements are the configurations tried below.
                for (Object next : iterable) {
                    if (!((com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators) ((Pair) next).getSecond()).isContactlessApplicationNotAllowed()) {
                        collection.add(next);
                    }
                }
                // Only the first element of each surviving pair is kept, which is the
                // configuration that buildCandidates pairs with every entry.
                Iterable iterable2 = (List) collection;
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((Pair) it2.next()).getFirst());
                }
                List candidates = buildCandidates(sortedEntries, (List) arrayList);
                com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList candidateList = new com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList(candidates);
                // Candidates exist only if the handler chain added some, and none at all is
                // treated as a selection failure rather than an empty success.
                if (candidateList.candidates.isEmpty()) {
                    FailureHandler.DefaultImpls.fail((FailureHandler) context, ModeType.SELECTION_FAILED, null, false, 6);
                    return;
                }
                // The list is stored before proceeding so later steps can read it from the
                // transaction data.
                context.transactionData().candidateList = candidateList;
                // log arguments, otherwise unused
                (new Object[1])[0] = candidateList;
                context.proceed();
                return;
            }
        }
        FailureHandler.DefaultImpls.fail((FailureHandler) context, ModeType.SELECTION_FAILED, null, false, 6);
    }

    /**
     * Runs every configuration against every sorted entry, configuration first, so two
     * configurations and three entries give six chain runs, and entries keep their priority order
     * within one configuration. The returned list is the one handed to each ApplicationCandidate,
     * so only the chain can fill it.
     */
    private static List<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate> buildCandidates(List<DirectoryEntry> list, List<CombinationConfiguration> list2) {
        List<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate> arrayList = new ArrayList();
        for (CombinationConfiguration combinationConfiguration : list2) {
            if (list != null) {
                for (DirectoryEntry entry : list) {
                    new com.s.t.ChainBuilder<>().add((com.s.t.Handler) new PanLengthValidator())
                            .add((com.s.t.Handler) new com.s.ap.AidMatcher())
                            .add((com.s.t.Handler) new com.s.ap.KernelIdentifierResolver())
                            .add((com.s.t.Handler) new com.s.ap.KernelIdMatcher()).add((com.s.t.Handler) new com.s.ap.CandidateCollector())
                            .build().handle(new com.sdk.candidate.ApplicationCandidate(arrayList, combinationConfiguration, entry));
                }
            }
        }
        return arrayList;
    }
}
