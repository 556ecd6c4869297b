package com.stripe.wrappers

import android.os.PowerManager

/**
 * Lazily creates a reference-counted [WakeLockWrapper] that can be used to keep the device awake.
 */
internal class WakeLockProvider(
  powerManager: PowerManager,
  levelAndFlags: Int,
  tag: String,
) {
  /**
   * Built on the first get(), so every caller shares one reference-counted lock.
   */
  private val wakeLock: WakeLockWrapper by lazy {
    WakeLockWrapper(
      powerManager.newWakeLock(levelAndFlags, tag),
    ).apply { setReferenceCounted(true) }
  }

  fun get(): WakeLockWrapper = wakeLock
}
