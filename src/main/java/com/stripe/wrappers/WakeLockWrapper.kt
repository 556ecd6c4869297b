package com.stripe.wrappers

import android.os.PowerManager

/** A device wake lock, as the SDK holds it. */
internal class WakeLockWrapper(private val wakeLock: PowerManager.WakeLock) {
  fun setReferenceCounted(value: Boolean) = wakeLock.setReferenceCounted(value)
}
