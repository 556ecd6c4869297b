package com.stripe.core.device

import android.os.Build

/**
 * Reads the device's [BuildValues] from the Android host; the serial number only where the app
 * holds the privileged phone permission it takes.
 */
class BuildValuesFactory {
    fun create(): BuildValues = BuildValues(Build.VERSION.SDK_INT, Build.SUPPORTED_ABIS.toList(), serial())

    private fun serial(): String = try {
        Build.getSerial()
    } catch (e: SecurityException) {
        Build.UNKNOWN
    }
}

/** The device's maker, as the Android host names it. */
data class HardwareManufacturer(val name: String)

/** Reads the [HardwareManufacturer] from the Android host. */
class HardwareManufacturerFactory {
    fun create(): HardwareManufacturer = HardwareManufacturer(Build.MANUFACTURER)
}

/** The Android version (API level) the device runs. */
data class SdkInt(val value: Int)

/** The device's serial number, where the host tells it. */
fun interface SerialSupplier {
    fun get(): String?
}
