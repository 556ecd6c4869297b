/*
 * Joins the record TLVs stored in AflData with the card TLVs from the processing data and collects
 * their tags in that order. The chain continues only if no tag appears twice; otherwise the
 * context is terminated with a FAILURE mode.
 */
package com.lorlatec.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.Chain;
import com.lorlatec.data.AflData;
import com.s.ed.ModeType;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.Terminable;
import com.lorlatec.engine.TransactionContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DuplicateTagCheck implements Step {

    @Override
    public final void execute(Chain chain, Object context) {
        Step.DefaultImpls.execute(this, chain, (TransactionContext) context);
    }

    @Override
    public final void process(final TransactionContext context) {
        final AflData dataContainer = (AflData) context.getData();
        final Iterable tlvList = (Iterable) CollectionsKt.plus((Collection) dataContainer.recordTlvs,
            (Iterable) context.getProcessingData().cardTlvs());
        final Collection tlvTagList = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tlvList, 10));

        for (Tlv item : (Iterable<Tlv>) tlvList) {
            tlvTagList.add(item.getTag());
        }

        final List tagList = (List) tlvTagList;
        final Set set = (Set) (new LinkedHashSet<>());
        final List duplicates = (List) (new ArrayList<>());

        for (String item : (List<String>) tagList) {
            // Set.add returns false for a tag already seen, so each repeat after the first lands
            // in duplicates; tags A, B, A give set {A, B} and duplicates [A].
            if (!set.add(item)) {
                duplicates.add(item);
            }
        }

        // Equal sizes mean every tag was distinct; with A, B, A the list has 3 entries and the set
        // 2, so the check fails.
        final boolean distinctDuplication = tagList.size() == set.size();
        Object[] logArgs = new Object[]{!distinctDuplication, duplicates};
        if (distinctDuplication) {
            context.next();
        } else {
            Terminable.DefaultImpls.terminate((Terminable) context, ModeType.FAILURE, null, false, 6);
        }
    }

}
