package com.s.payment;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.ed.Execution;
import com.sdk.selection.SelectionState;
import com.s.ed.Resolver;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Reads the pre-processing list from the context and wraps it in a SelectionState.
 */
public final class BillingFactory implements Resolver {
    @Override
    public final Object resolve(Execution context) {
        List<Pair<CombinationConfiguration, ProcessingIndicators>> list;
        ProcessingState processingState = context.getProcessingData().preProcessing;
        // A missing pre-processing state or a null indicators list both fall back to an empty list,
        // so SelectionState never receives null.
        if (processingState == null || (list = processingState.indicators) == null) {
            list = CollectionsKt.emptyList();
        }
        return new SelectionState(list, null);
    }
}
