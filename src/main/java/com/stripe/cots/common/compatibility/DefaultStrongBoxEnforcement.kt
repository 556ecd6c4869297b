package com.stripe.cots.common.compatibility

import android.os.Build
import com.stripe.core.device.BuildValues

/**
 * StrongBox is required where Android offers it, from Android 9 on.
 */
class DefaultStrongBoxEnforcement(private val buildValues: BuildValues) : StrongBoxEnforcement {
    override fun isStrongBoxRequired(): Boolean = buildValues.sdkInt >= Build.VERSION_CODES.P
}
