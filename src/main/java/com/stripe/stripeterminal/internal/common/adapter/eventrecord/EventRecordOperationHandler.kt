/*
 * Reads event records from the active reader in sequence, decodes each batch with the firmware
 * handler, logs each decoded event with the reader's firmware version and serial number, then
 * erases the processed records on the reader. processEventRecords needs an active reader at
 * construction time, and doWork loops read, decode, log until a read is empty, no next sequence
 * number is given, or the coroutine is cancelled.
 */
package com.stripe.stripeterminal.internal.common.adapter.eventrecord

import com.stripe.firmware.eventrecord.EventRecordHandler
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.eventrecord.EventRecordController
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal class EventRecordOperationHandler(
    private val controller: EventRecordController,
    private val structuredEventLogger: StructuredEventLogger,
    private val statusManager: TerminalStatusManager,
    private val handler: EventRecordHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) {

    /**
     * Captured once at construction, so a reader connected or disconnected later is not seen by
     * this handler.
     */
    private val reader: Reader? = statusManager.activeReader

    suspend fun processEventRecords() {
        if (reader == null) {
            throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Cannot process event records without an active reader."
            )
        }
        doWork()
    }

    private suspend fun doWork() {
        // Reading starts at sequence number 0, and an empty string means there is nothing to read.
        var eventRecord = controller.readEventRecord(0)
        var lastSequenceNumber: Int? = null

        // Cancellation stops further reads but still reaches the erase step, which then covers
        // only batches already logged.
        while (eventRecord.isNotEmpty() && coroutineContext.isActive) {
            val result = handler.processEventRecord(eventRecord)

            result.eventRecordsList.forEach {
                val eventDataProto = EventRecordEvent(
                    it.eventCode,
                    it.timestamp,
                    reader?.firmwareVersion ?: "Unknown"
                )

                structuredEventLogger.log(
                    eventData = EventData(event_record_event = eventDataProto),
                    tag = "EventRecordLogger"
                ) { searchIndices ->
                    reader?.serialNumber?.let { searchIndices.copy(serial_number = it) } ?: searchIndices
                }
            }

            // Overwritten for each batch, so if two batches report 4 then 9, erasure uses 9.
            lastSequenceNumber = result.lastSequenceNumber
            result.nextSequenceNumber?.let {
                logger.d("readEventRecord", "sequence_number" to it)
                eventRecord = controller.readEventRecord(it)
            } ?: run {
                eventRecord = ""
            }
        }

        // Erase the records on the reader up to the last processed sequence number
        lastSequenceNumber?.let {
            // Skipped when the first read was empty, since no batch set lastSequenceNumber.
            logger.d("eraseEventRecord", "sequence_number" to it)
            controller.eraseEventRecord(it)
        }
    }
}
