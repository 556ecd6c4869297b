/*
 * Holds one set of entry-point settings as a data class whose nine fields are all nullable, so any
 * setting can be left null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.support.types.Amount
import com.support.util.ObjectDescriber

data class EntryPointConfigurationData(
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Amount?,
    val readerContactlessFloorLimit: Amount?,
    val readerCvmRequiredLimit: Amount?,
    val terminalFloorLimit: Amount?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    /**
     * Uses ObjectDescriber in place of the string the data class would otherwise generate.
     */
    override fun toString() = ObjectDescriber.describe(this)
}
