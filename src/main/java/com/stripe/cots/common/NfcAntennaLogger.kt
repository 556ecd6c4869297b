/*
 * Writes one info log line for the antenna layout: the device size in millimetres and each
 * antenna's coordinates, joined with commas.
 */
package com.stripe.cots.common

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Build
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/**
 * Logs where the phone's NFC antennas sit, which is where the card must be tapped (Android 14 on).
 */
class NfcAntennaLogger(
    private val context: Context,
    private val sdkInt: Int,
    private val log: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    fun logAntennaInfo() {
        // Returns below API 34, where NfcAntennaInfo does not exist. A phone with no NFC adapter
        // or no antenna info also logs nothing.
        if (sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        val info = NfcAdapter.getDefaultAdapter(context)?.nfcAntennaInfo ?: return
        log.i(
            "nfc_antennas",
            "device_mm" to "${info.deviceWidth}x${info.deviceHeight}",
            "antennas" to info.availableNfcAntennas.joinToString { "(${it.locationX},${it.locationY})" },
        )
    }
}
