package com.stripe.stripeterminal.internal.common.discovery

import android.hardware.usb.UsbManager
import com.stripe.hardware.usb.UsbDevicesProvider
import com.stripe.hardware.usb.getDevicesProvider

/**
 * Android implementation of the [UsbDevicesProvider]
 */
internal class AndroidUsbManager(
    private val usbManager: UsbManager
) : UsbDevicesProvider by usbManager.getDevicesProvider()
