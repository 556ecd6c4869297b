package com.stripe.firmware.eventrecord

import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.stripeterminal.internal.common.eventrecord.EventRecordController
import kotlinx.coroutines.flow.Flow

/** A reader's event: its code and when it happened (epoch milliseconds). */
data class EventRecord(val eventCode: String, val timestamp: Long)

/**
 * The records read from one answer of the reader, the sequence number of the last of them, and
 * the sequence number to read next, if there are more.
 */
data class EventRecords(
    val eventRecordsList: List<EventRecord>,
    val lastSequenceNumber: Int?,
    val nextSequenceNumber: Int?,
)

/**
 * Reads the records of one answer of the reader's event record store. Readers that keep event
 * records, and their format, are not part of this app, so nothing here implements it.
 */
fun interface EventRecordHandler {
    fun processEventRecord(eventRecord: String): EventRecords
}

/**
 * Logs the event records a reader hands over, with its serial number and firmware, then erases
 * them on the reader.
 */
internal class DefaultEventRecordObserver(
    val structuredEventLogger: StructuredEventLogger,
    val firmwareSupplier: () -> String?,
    val serialSupplier: () -> String?,
    private val controller: EventRecordController,
) {
    suspend fun observe(records: Flow<EventRecords>) = records.collect(EventRecordCollector(this))

    suspend fun eraseEventRecord(sequenceNumber: Int) = controller.eraseEventRecord(sequenceNumber)
}
