package com.sdk.model

/** Data that can be turned into bytes and wiped. */
typealias Encodable = com.s.dq.ClearableByteConvertible

typealias Clearable = com.s.dq.Clearable
