/*
 * Builds the ProcessingState for a transaction. It keeps the transaction type configurations whose
 * type matches the transaction data's type, then joins their combination configurations in
 * configuration order. When several type configurations match, all their combinations are
 * included, duplicates too; no match gives an empty combination list.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingState;
import com.s.ed.Execution;
import com.s.ed.Resolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CombinationResolver implements Resolver<ProcessingState> {
    @Override
    public final ProcessingState resolve(Execution<ProcessingState> context) {
        TransactionData transactionData = context.getTransactionData();
        Iterable<TransactionTypeConfiguration> iterable = (Iterable) context.getConfig().getTransactionTypeConfigurations();
        Collection matchingConfigurations = new ArrayList();
        for (Object next : iterable) {
            if (((TransactionTypeConfiguration) next).getTransactionType() == context.getTransactionData().getType()) {
                matchingConfigurations.add(next);
            }
        }
        Iterable<TransactionTypeConfiguration> iterable2 = (List) matchingConfigurations;
        Collection combinationConfigurations = new ArrayList();
        for (TransactionTypeConfiguration configuration : iterable2) {
            CollectionsKt.addAll(combinationConfigurations, (Iterable) configuration.getCombinationConfigurations());
        }
        // The list is a new ArrayList that holds the configuration's combination objects
        // themselves.
        return new ProcessingState(transactionData, (List) combinationConfigurations);
    }
}
