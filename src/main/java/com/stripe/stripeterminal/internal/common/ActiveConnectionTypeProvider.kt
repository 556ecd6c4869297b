package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.internal.common.enum_.AdapterType

/**
 * The adapter type of the reader connected now, or null when none is.
 */
internal class ActiveConnectionTypeProvider {
    @Volatile
    var activeConnectionType: AdapterType? = null
}
