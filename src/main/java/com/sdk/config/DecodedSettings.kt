package com.sdk.config

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.util.Describer

/**
 * Settings read from the given [ProcessingData].
 */
data class DecodedSettings(private val processing: ProcessingData) {

    /** Data profiles of the processing data */
    val dataProfiles = processing.profiles()

    /** Terminal transaction qualifiers of the processing data */
    private val qualifiers = processing.a()

    /** Terminal configuration of the processing data */
    val terminalConfig = processing.Terminal()

    /** Capability data of the processing data */
    val capabilityData = processing.SaaS()

    /** True if MS mode is supported, false otherwise */
    private val msModeSupported = qualifiers.isMsModeSupported

    /** True if the contactless payment application version number has content, false otherwise */
    private val hasContactlessVersion = processing.getTlv(EmvTag.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.hexTag())?.content != null

    override fun toString() = Describer.describe(this)

}
