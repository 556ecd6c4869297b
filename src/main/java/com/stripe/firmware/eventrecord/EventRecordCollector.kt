/*
 * Turns each batch of device event records into structured log events, then erases the logged
 * records on the device. The logger, the firmware and serial suppliers and the erase call all come
 * from the shared observer, so the collector holds no state of its own.
 */
package com.stripe.firmware.eventrecord

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventRecordCollector(private val observer: DefaultEventRecordObserver) :
    FlowCollector<EventRecords> {

    override suspend fun emit(value: EventRecords) {
        value.eventRecordsList.forEach { eventRecord ->
            observer.structuredEventLogger.log(
                eventData = EventData(
                    event_record_event = EventRecordEvent(
                        event_code = eventRecord.eventCode,
                        event_timestamp = eventRecord.timestamp,
                        firmware_version = observer.firmwareSupplier() ?: "Unknown",
                    )
                ),
                tag = "EventRecordObserver"
            ) { indices ->
                indices.copy(serial_number = observer.serialSupplier() ?: indices.serial_number)
            }
        }
        // Erasing runs only after the whole batch was logged, so a log call that throws leaves the
        // records on the device; a null sequence number erases nothing.
        value.lastSequenceNumber?.let { observer.eraseEventRecord(it) }
    }
}
