package com.sdk.qualifiers

/** A qualifier field of ByteInfo bytes. */
typealias ByteInfoQualifiers = com.sdk.construct.ByteConstruct
