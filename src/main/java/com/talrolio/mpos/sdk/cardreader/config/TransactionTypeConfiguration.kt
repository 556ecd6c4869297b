/*
 * Pairs a transaction type with its list of combination configurations, both nullable, and renders
 * them through ObjectDescriber in toString.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.transaction.TransactionType
import com.sdk.util.ObjectDescriber

data class TransactionTypeConfiguration(
    val transactionType: TransactionType?,
    val combinationConfigurations: List<CombinationConfiguration>?
) {
    override fun toString(): String = ObjectDescriber.describe(this)
}
