package com.sdk.card

/** The card feature descriptor. */
typealias CardFeatures = com.gardatia.options.FeatureConfig
