package com.sdk.util

/** Packed decimal and byte conversions, under the name ByteConstruct calls them by. */
typealias ByteUtils = com.s.dz.ByteUtils
