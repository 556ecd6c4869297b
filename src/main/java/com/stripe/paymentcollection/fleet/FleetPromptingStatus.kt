package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.emv.TlvMap

/** Where a payment's fleet prompting stands. */
sealed class FleetPromptingStatus {
    data object NotRequired : FleetPromptingStatus()

    /** [prompts] wait for the merchant; [cardProvidedData] holds what the card answered. */
    data class Pending(val prompts: List<FleetPrompt>, val cardProvidedData: CollectedFleetPromptData) : FleetPromptingStatus()

    data class Completed(val collectedFleetPromptData: CollectedFleetPromptData) : FleetPromptingStatus()
}

/**
 * The responses to [requiredPrompts]: the merchant's answer where there is one, else the card's,
 * read from the authorization data under the prompt's tag (text, hex encoded). Prompts answered by
 * neither are left out.
 */
fun resolveCollectedFleetPromptData(
    requiredPrompts: List<FleetPrompt>,
    clientAnswers: Map<FleetPromptType, String>,
    currentOnlineAuthorizationData: String?,
): CollectedFleetPromptData {
    val card = currentOnlineAuthorizationData?.let { TlvMap.toTlvMap(it) }
    return CollectedFleetPromptData(
        requiredPrompts.mapNotNull { prompt ->
            val value = clientAnswers[prompt.type] ?: prompt.type.tag?.let { card?.get(it) }?.let(::fromHex)
            value?.let { FleetPromptValue(prompt.type, it) }
        },
    )
}

/** The answers as TLV hex, each under its prompt's tag; answers to tag-less prompts are left out. */
fun Map<FleetPromptType, String>.toFleetPromptTlvHex(): String = entries.joinToString("") { (type, value) ->
    val tag = type.tag ?: return@joinToString ""
    val bytes = value.toByteArray()
    require(bytes.size < 0x80) { "fleet prompt answer too long" }
    tag + "%02X".format(bytes.size) + bytes.joinToString("") { "%02X".format(it) }
}

private fun fromHex(hex: String): String = String(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
