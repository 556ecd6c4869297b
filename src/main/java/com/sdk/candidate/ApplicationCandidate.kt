/*
 * Groups one application entry with its candidates and combination configuration, and exposes the
 * ADF name as hex, the extended-selection flag and a mutable name that kernelId() returns.
 */
package com.sdk.candidate

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate
import com.sdk.model.ApplicationEntry
import com.sdk.util.Descriptions
import com.sdk.util.HexConverter

data class ApplicationCandidate(
    val items: List<Candidate>,
    val config: CombinationConfiguration,
    val record: ApplicationEntry,
) {
    var name: String? = null

    /**
     * Yields an empty string, not null, when the ADF name has no content.
     */
    fun decodedAdfName(): String =
        record.adfName.content?.let {
            HexConverter.toHexString(it)
        }.orEmpty()

    /**
     * Only an explicit true enables extended selection.
     */
    fun isExtendedSelectionSupported(): Boolean =
        config.extendedSelectionSupportFlag == true

    /** The kernel identifier the entry asks for, once resolved (hex). */
    fun kernelId(): String? = name

    override fun toString(): String = Descriptions.describe(this)
}
