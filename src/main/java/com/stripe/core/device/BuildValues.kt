package com.stripe.core.device

import android.os.Build

/**
 * The device's Android version and the CPU ABIs it runs.
 */
class BuildValues(
  val sdkInt: Int = Build.VERSION.SDK_INT,
  val supportedAbis: List<String> = Build.SUPPORTED_ABIS.toList(),
)
