package com.engine.slot

/** The card's qualifiers (what ProcessingData.cardQualifiers() gives), under the engine's name. */
typealias SlotData = com.sdk.data.CardQualifiers
