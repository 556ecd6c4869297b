/*
 * Logs one firmware crash stack trace as a structured event, then has the observer's handler clear
 * that crash on the device by its hex ID. The serial number comes from the observer's supplier
 * when it returns non-null; otherwise the logger's existing value stays.
 */
package com.stripe.firmware.stacktrace

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.FirmwareStackTraceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareStackTraceCollector(
    private val observer: DefaultFirmwareStackTraceObserver
) : FlowCollector<FirmwareStackTrace> {
    override suspend fun emit(value: FirmwareStackTrace) {
        observer.structuredEventLogger.log(
            eventData = EventData(
                firmware_stack_trace_event = FirmwareStackTraceEvent(
                    crashID = value.crashID,
                    CFSR = value.cfsr,
                    addrList = listOf(
                        value.addr0,
                        value.addr1,
                    ),
                    firmware_version = value.firmwareVersion
                )
            ),
            tag = "FirmwareStackTraceObserver"
        ) { indices ->
            indices.copy(serial_number = observer.serialSupplier() ?: indices.serial_number)
        }

        // Clearing follows logging, so if logging throws, the trace is not cleared.
        observer.clearStackTraceHandler.clearStackTrace(value.crashIDHex)
    }
}
