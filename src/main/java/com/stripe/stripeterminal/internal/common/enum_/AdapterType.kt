package com.stripe.stripeterminal.internal.common.enum_

/**
 * How the SDK reaches the reader that runs an operation.
 */
internal enum class AdapterType {
    TTP,
    REMOTE,
}
