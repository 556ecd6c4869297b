/*
 * Immutable record of one candidate application's identifiers, priority, kernel, supported feature
 * flags and data container read list.
 */
package com.talrolio.mpos.sdk.data.external

data class ApplicationCandidateData(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    val applicationPriorityIndicator: String,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
)
