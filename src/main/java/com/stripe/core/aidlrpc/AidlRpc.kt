package com.stripe.core.aidlrpc

import com.stripe.core.device.HardwareManufacturer

/**
 * The package of an app the SDK calls over AIDL. On devices that are themselves readers, the
 * reader app is the maker's; which package that is for each maker the SDK does not hold, so it is
 * known by its maker.
 */
sealed class AppPackageName {
    data class Reader(val hardwareManufacturer: HardwareManufacturer) : AppPackageName()
}

/** The AIDL servers the SDK calls. This app (Tap to Pay on a phone) has no reader app, so none is called. */
sealed class AidlServers {
    data class Reader(val appPackageName: AppPackageName.Reader) : AidlServers()
}
