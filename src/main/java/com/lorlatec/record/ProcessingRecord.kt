package com.lorlatec.record

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** A command kept before it was sent, to send it again after the card was torn away: its flow, the application and its data. */
class ProcessingRecord private constructor(
    private val applicationId: Tlv,
    private val flowId: Int,
    val applicationIdentifier: String?,
    val commandTlv: Tlv,
    val versionTlv: Tlv,
    private val dataTlv: Tlv?
) {
    fun flowId(): Int = flowId

    fun applicationId(): Tlv = applicationId

    fun dataTlv(): Tlv? = dataTlv

    class Builder(private val applicationId: Tlv, private val flowId: Int) {
        var applicationIdentifier: String? = null
        val commandTlv = Tlv(EmvTag.COMMAND_TEMPLATE.hexTag())
        val versionTlv = Tlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.hexTag())
        var dataTlv: Tlv? = null

        fun build() = ProcessingRecord(applicationId, flowId, applicationIdentifier, commandTlv, versionTlv, dataTlv)
    }
}
