/*
 * Drives EventRecordOperationHandler.processEventRecords with an in-memory controller, a batch
 * parser and a StructuredEventLogger whose collector appends to a list. The controller answers
 * "batch<n>" for sequence n and records each erase. The parser maps batch0 to records E1 and E2
 * and any other text to E3. The tests check three things: every record is logged with the
 * connected reader's serial number and firmware version, the expected sequence numbers are erased,
 * and nothing is erased when no reader is connected.
 */
package com.stripe.stripeterminal.internal.common.adapter.eventrecord

import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.batchdispatcher.Collector
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.Scheduler
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.firmware.eventrecord.EventRecord
import com.stripe.firmware.eventrecord.EventRecordHandler
import com.stripe.firmware.eventrecord.EventRecords
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.logwriter.PlatformLogWriter
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.eventrecord.EventRecordController
import com.stripe.stripeterminal.log.LogLevel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A reader's event records are read batch by batch, logged as observability records and erased. */
class EventRecordOperationHandlerTest {
    /**
     * Receives every ObservabilityData the logger collects. peek reads from this list and remove
     * does nothing, so items stay for the assertions.
     */
    private val logged = mutableListOf<ObservabilityData>()
    private val events = StructuredEventLogger(
        BatchDispatcher(
            object : Collector<ObservabilityData> {
                override fun collect(item: ObservabilityData) {
                    logged += item
                }
                override fun peek(max: Int) = logged.take(max)
                override fun remove(count: Int) = Unit
                override fun size() = logged.size
            },
            object : Dispatcher<ObservabilityData> {
                // Dispatch reports success without sending anything.
                override suspend fun dispatch(items: List<ObservabilityData>) = true
            },
            object : Scheduler {
                // The scheduler drops its task unrun, so collected items stay in the list.
                override fun schedule(task: suspend () -> Unit) = Unit
            },
            PlatformLogWriter, LoggerOrchestrator.getDynamicLoggerOrchestrator(PlatformLogWriter),
        ),
    )
    private val erased = mutableListOf<Int>()
    private val reader = object : EventRecordController {
        // Each read yields the text batch<n>, which the EventRecordHandler below turns into
        // records. Erased sequence numbers are kept for the erase assertion.
        override suspend fun readEventRecord(sequenceNumber: Int) = "batch$sequenceNumber"
        override suspend fun eraseEventRecord(sequenceNumber: Int) {
            erased += sequenceNumber
        }
    }
    /**
     * Only the exact text batch0 gives E1 and E2. Any other text, batch1 included, gives E3 with a
     * null last argument.
     */
    private val batches = EventRecordHandler {
        when (it) {
            "batch0" -> EventRecords(listOf(EventRecord("E1", 1_000), EventRecord("E2", 2_000)), 1, 2)
            else -> EventRecords(listOf(EventRecord("E3", 3_000)), 2, null)
        }
    }
    private val status = TerminalStatusManager(object : TerminalListener {})

    /**
     * Builds a new handler per call, with logging off. It shares the fields above, so logged and
     * erased accumulate within one test.
     */
    private fun handler() = EventRecordOperationHandler(reader, events, status, batches, LoggerFactory(LogLevel.NONE).create(EventRecordOperationHandlerTest::class))

    @Test
    fun recordsAreLoggedWithTheReaderAndThenErased() = runBlocking {
        // The connected reader supplies the serial number SN9 and firmware 1.2 that the logged
        // records are expected to carry.
        status.connected(Reader("SN9", DeviceType.TAP_TO_PAY_DEVICE, false, firmwareVersion = "1.2"), null)
        handler().processEventRecords()
        assertEquals(listOf("E1", "E2", "E3"), logged.map { it.event_data?.event_record_event?.event_code })
        assertEquals(setOf("SN9"), logged.map { it.search_indices?.serial_number }.toSet())
        assertEquals("1.2", logged[0].event_data?.event_record_event?.firmware_version)
        // A single sequence number is expected to be erased, although three records from two
        // batches were read.
        assertEquals(listOf(2), erased)
    }

    @Test
    fun withoutAnActiveReaderNothingIsRead() {
        // Without a connected reader the call fails with TerminalException. runBlocking rethrows
        // it so assertThrows can catch it, and the erase list stays empty.
        assertThrows(TerminalException::class.java) { runBlocking { handler().processEventRecords() } }
        assertEquals(emptyList<Int>(), erased)
    }
}
