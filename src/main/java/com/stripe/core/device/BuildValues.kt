package com.stripe.core.device

import android.os.Build

/**
 * The device's Android version, the CPU ABIs it runs and its serial number (Build.UNKNOWN where
 * the host does not tell it).
 */
class BuildValues(
  val sdkInt: Int = Build.VERSION.SDK_INT,
  val supportedAbis: List<String> = Build.SUPPORTED_ABIS.toList(),
  val serial: String = Build.UNKNOWN,
)
