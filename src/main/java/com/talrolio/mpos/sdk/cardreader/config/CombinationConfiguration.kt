/*
 * Describes the reader settings for one application-and-kernel combination: fixed support flags,
 * an optional read list and optional entry-point data. The entry-point values are read-only
 * properties that read entryPointConfigurationData on every access, so all of them yield null when
 * that data is absent. Only kernelId can be reassigned after construction.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.shared.amount.Amount
import com.shared.format.ConfigurationFormatter

data class CombinationConfiguration(
    val applicationIdentifier: String,
    var kernelId: String,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?
) {

    /**
     * This is a computed getter with no backing field, so it is left out of the generated equals,
     * hashCode and copy.
     */
    val statusCheckSupported: Boolean?
        get() = entryPointConfigurationData?.statusCheckSupported

    val zeroAmountAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowed

    val zeroAmountAllowedForOfflineAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed

    val readerContactlessTransactionLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessTransactionLimit

    val readerContactlessFloorLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessFloorLimit

    val readerCvmRequiredLimit: Amount?
        get() = entryPointConfigurationData?.readerCvmRequiredLimit

    val terminalFloorLimit: Amount?
        get() = entryPointConfigurationData?.terminalFloorLimit

    val terminalTransactionQualifiers: TerminalTransactionQualifiers?
        get() = entryPointConfigurationData?.terminalTransactionQualifiers

    val extendedSelectionSupportFlag: Boolean?
        get() = entryPointConfigurationData?.extendedSelectionSupportFlag

    /**
     * Replaces the generated data-class string with the formatter's description.
     */
    override fun toString(): String = ConfigurationFormatter.describe(this)
}
