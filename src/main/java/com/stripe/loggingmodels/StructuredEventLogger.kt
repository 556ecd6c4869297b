package com.stripe.loggingmodels

import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.SearchIndices
import com.stripe.uuid.UuidGenerator

/**
 * Logs structured events as observability records, batched and sent to the payments API by
 * [dispatcher]; [searchIndices] sets what a record can be found by.
 */
class StructuredEventLogger(
    private val dispatcher: BatchDispatcher<ObservabilityData>,
    private val uuidGenerator: UuidGenerator = UuidGenerator.RANDOM,
) {
    fun log(eventData: EventData, tag: String, searchIndices: (SearchIndices) -> SearchIndices = { it }) {
        dispatcher.log(
            ObservabilityData(uuidGenerator.generate(), tag, event_data = eventData, search_indices = searchIndices(SearchIndices())),
        )
    }
}
