/*
 * Holds the terminal's transaction settings as an immutable value whose printed form comes from
 * the shared describe helper.
 */
package com.sdk.config

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.sdk.data.ConfigValue
import com.sdk.util.describe
import java.util.Currency

/**
 * Only qualifiers and online are public; the rest is reached only through toString or equals. The
 * generated equals and hashCode compare signature by array reference, not by content.
 */
internal data class TransactionConfig(val qualifiers: TerminalTransactionQualifiers?,
                                      private val firstConfig: ConfigValue?,
                                      private val secondConfig: ConfigValue?,
                                      private val label: String?,
                                      private val currency: Currency?,
                                      private val terminalId: String?,
                                      private val transactionType: TransactionType?,
                                      private val signature: ByteArray?,
                                      val online: Boolean) {

    /**
     * Replaces the generated data-class string so that output goes through describe rather than
     * the default field listing.
     */
    override fun toString(): String {
        return describe(this)
    }
}
