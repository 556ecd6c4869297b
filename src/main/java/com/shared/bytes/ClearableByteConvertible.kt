package com.shared.bytes

typealias ClearableByteConvertible = com.s.dq.ClearableByteConvertible
