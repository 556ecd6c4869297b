package com.stripe.hardware.emv

/** A card application the reader is configured for: its index, AID and settings by name. */
data class AidData(val appIndex: String, val aid: String, val settings: Map<String, String>)
