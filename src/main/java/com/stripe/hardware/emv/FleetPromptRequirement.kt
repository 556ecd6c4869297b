package com.stripe.hardware.emv

/**
 * The fleet prompts a card requires, read from its DF30 data object: a TLV list whose tags are the
 * tags the answers go under.
 */
class FleetPromptRequirement private constructor(val prompts: List<FleetPrompt>) {
    val hasAnyRequirement: Boolean
        get() = prompts.isNotEmpty()

    companion object {
        /** Null when [df30] is not TLV data. */
        fun from(df30: String): FleetPromptRequirement? = try {
            FleetPromptRequirement(TlvMap.toTlvMap(df30).tags.map { FleetPrompt(FleetPromptType(it)) })
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
