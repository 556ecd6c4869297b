/*
 * Candidate models one application that entry-point selection may choose, built either from
 * card-side candidate data or from a combination configuration. Each source fixes the
 * extended-selection support flag and the priority indicator differently. Those two values then
 * drive the derived priority and the identifier string. CandidateList sorts candidates by that
 * priority. Equality covers only the identity and selection fields, not the feature flags or the
 * read list.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.shared.util.describe
import com.shared.util.toHex
import com.shared.util.toPriority

class Candidate(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    private val applicationPriorityIndicator: Tlv,
    private val extendedSelectionSupportFlag: Boolean?,
    val extendedSelection: Tlv,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
) {
    /**
     * Built from card data: the extended-selection support flag is forced to false, so
     * identifierWithExtendedSelection returns adfName alone for these candidates. The extended
     * selection is a tag-only TLV.
     */
    constructor(data: ApplicationCandidateData) : this(
        adfName = data.adfName,
        applicationIdentifier = data.applicationIdentifier,
        kernelId = data.kernelId,
        applicationPriorityIndicator = Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(),
            data.applicationPriorityIndicator
        ),
        extendedSelectionSupportFlag = false,
        extendedSelection = Tlv(
            EmvTag.EXTENDED_SELECTION.tag()
        ),
        deferredAuthorizationSupported = data.deferredAuthorizationSupported,
        dataStorageSupported = data.dataStorageSupported,
        extendedLoggingSupported = data.extendedLoggingSupported,
        tearingRecoverySupported = data.tearingRecoverySupported,
        dataContainerReadList = data.dataContainerReadList
    )

    /**
     * Built from configuration: adfName is set to the configured application identifier, and the
     * priority indicator is built from its tag only. A null extendedSelection is replaced by a
     * tag-only TLV, and a null read list becomes an empty list, so both properties are never null.
     */
    constructor(
        extendedSelection: Tlv?,
        configuration: CombinationConfiguration
    ) : this(
        adfName = configuration.applicationIdentifier,
        applicationIdentifier = configuration.applicationIdentifier,
        kernelId = configuration.kernelId,
        applicationPriorityIndicator = Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag()
        ),
        extendedSelectionSupportFlag = configuration.extendedSelectionSupportFlag,
        extendedSelection = extendedSelection ?: Tlv(
            EmvTag.EXTENDED_SELECTION.tag()
        ),
        deferredAuthorizationSupported = configuration.deferredAuthorizationSupported,
        dataStorageSupported = configuration.dataStorageSupported,
        extendedLoggingSupported = configuration.extendedLoggingSupported,
        tearingRecoverySupported = configuration.tearingRecoverySupported,
        dataContainerReadList = configuration.dataContainerReadList ?: emptyList()
    )

    /**
     * Only priorities strictly above this value are kept.
     */
    private val minPriority = 0
    // Used when the indicator is missing or its priority is not above minPriority
    private val fallbackPriority = 15

    /**
     * Reads the first content byte of the priority indicator and maps it with toPriority. Missing
     * content, an empty content array, or a mapped value of 0 or below all give 15. For example, a
     * mapped 3 stays 3, and a mapped 0 becomes 15. CandidateList sorts ascending, so 3 comes
     * before 15.
     */
    val priority: Int = applicationPriorityIndicator.content?.firstOrNull()
        ?.let(Byte::toPriority)
        ?.takeIf { it > minPriority }
        ?: fallbackPriority

    /** The optional features the candidate supports, under the names the kernel reads them by. */
    fun isDataStorageSupported(): Boolean = dataStorageSupported

    fun isExtendedLoggingSupported(): Boolean = extendedLoggingSupported

    fun isTearingRecoverySupported(): Boolean = tearingRecoverySupported

    fun isDeferredAuthorizationSupported(): Boolean = deferredAuthorizationSupported

    /** The data containers the candidate reads. */
    fun dataContainerReadList(): List<ByteArray> = dataContainerReadList

    fun applicationIdentifier(): String = applicationIdentifier

    /**
     * The hex of the extended-selection content is appended only when the flag is exactly true and
     * content exists. A null or false flag (always false for card-built candidates) yields adfName
     * unchanged.
     */
    fun identifierWithExtendedSelection(): String = StringBuilder(adfName).apply {
        if (extendedSelectionSupportFlag == true && extendedSelection.content != null) {
            append(extendedSelection.content?.toHex())
        }
    }.toString()

    /**
     * Compares adfName, identifier, kernel, priority indicator, support flag and extended
     * selection. Two candidates that differ only in the feature flags or the data-container read
     * list compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (applicationIdentifier != other.applicationIdentifier) return false
        if (kernelId != other.kernelId) return false
        if (applicationPriorityIndicator != other.applicationPriorityIndicator) return false
        if (extendedSelectionSupportFlag != other.extendedSelectionSupportFlag) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    /**
     * Hashes the same six fields that equals compares, so equal candidates hash alike. A null
     * support flag contributes 0.
     */
    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + applicationPriorityIndicator.hashCode()
        result = 31 * result + (extendedSelectionSupportFlag?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String = describe(this)
}
