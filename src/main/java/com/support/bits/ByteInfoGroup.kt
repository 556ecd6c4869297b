package com.support.bits

/** A field of ByteInfo bytes. */
typealias ByteInfoGroup = com.sdk.construct.ByteConstruct
