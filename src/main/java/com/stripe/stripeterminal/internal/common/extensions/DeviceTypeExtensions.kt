package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.DeviceType

/**
 * What each kind of reader can do.
 */
internal object DeviceTypeExtensions {
    /** A handheld reader paired with the phone. */
    fun isMposDevice(deviceType: DeviceType): Boolean = when (deviceType) {
        DeviceType.TAP_TO_PAY_DEVICE -> false
    }

    fun supportsSurchargeConsent(deviceType: DeviceType): Boolean = when (deviceType) {
        DeviceType.TAP_TO_PAY_DEVICE -> true
    }

    val DeviceType.isAndroidDevice: Boolean
        get() = this == DeviceType.TAP_TO_PAY_DEVICE
}
