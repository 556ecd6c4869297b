package com.stripe.firmware.stacktrace

import com.stripe.loggingmodels.StructuredEventLogger
import kotlinx.coroutines.flow.Flow

/**
 * A reader firmware's crash: its id (also in hex, as the reader names it), fault status register,
 * the first two stack addresses and the firmware.
 */
data class FirmwareStackTrace(
    val crashID: String,
    val crashIDHex: String,
    val cfsr: String,
    val addr0: String,
    val addr1: String,
    val firmwareVersion: String?,
)

/**
 * Clears a crash's stack trace on the reader. Readers that keep stack traces are not part of this
 * app (it takes payments on the phone's own NFC), so nothing here implements it.
 */
interface ClearStackTraceHandler {
    suspend fun clearStackTrace(crashIDHex: String)
}

/** Logs the stack traces a reader hands over, with its serial number, then clears them on it. */
internal class DefaultFirmwareStackTraceObserver(
    val structuredEventLogger: StructuredEventLogger,
    val serialSupplier: () -> String?,
    val clearStackTraceHandler: ClearStackTraceHandler,
) {
    suspend fun observe(stackTraces: Flow<FirmwareStackTrace>) = stackTraces.collect(FirmwareStackTraceCollector(this))
}
