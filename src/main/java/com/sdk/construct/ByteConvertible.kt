package com.sdk.construct

/** com.s.dq.ByteConvertible, with its hex form under the name ByteConstruct calls it by. */
interface ByteConvertible : com.s.dq.ByteConvertible {
    object Encoder {
        fun encode(convertible: com.s.dq.ByteConvertible): String =
            com.s.dq.ByteConvertible.ByteConvertibleHelper.encode(convertible)
    }
}
