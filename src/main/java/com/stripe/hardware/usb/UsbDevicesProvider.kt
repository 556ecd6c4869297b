package com.stripe.hardware.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/** The USB devices attached to the host. */
interface UsbDevicesProvider {
    fun getDevices(): List<UsbDevice>
}

/** The devices the host's USB manager lists. */
fun UsbManager.getDevicesProvider(): UsbDevicesProvider = object : UsbDevicesProvider {
    override fun getDevices(): List<UsbDevice> = deviceList.values.toList()
}
