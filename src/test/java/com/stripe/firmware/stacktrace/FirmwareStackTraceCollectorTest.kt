/*
 * Feeds one firmware stack trace to the observer and checks two things: it becomes a single logged
 * observability event with the crash addresses and the reader serial, and the crash ID reaches the
 * clear handler. The event logger writes through a batch dispatcher whose collector appends to an
 * in-memory list, so the test reads the logged events from that list.
 */
package com.stripe.firmware.stacktrace

import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.batchdispatcher.Collector
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.Scheduler
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.logwriter.PlatformLogWriter
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A reader's firmware crash is logged with the reader's serial number, then cleared on it. */
class FirmwareStackTraceCollectorTest {
    /**
     * Holds every collected event; peek and size read it, while remove leaves it untouched.
     */
    private val logged = mutableListOf<ObservabilityData>()
    private val cleared = mutableListOf<String>()
    /**
     * The serial supplier always returns SN7, which the event's search indices must carry.
     */
    private val observer = DefaultFirmwareStackTraceObserver(
        StructuredEventLogger(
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
                    override suspend fun dispatch(items: List<ObservabilityData>) = true
                },
                object : Scheduler {
                    // Scheduled tasks are dropped, so no background dispatch runs.
                    override fun schedule(task: suspend () -> Unit) = Unit
                },
                PlatformLogWriter, LoggerOrchestrator.getDynamicLoggerOrchestrator(PlatformLogWriter),
            ),
        ),
        { "SN7" },
        object : ClearStackTraceHandler {
            override suspend fun clearStackTrace(crashIDHex: String) {
                cleared += crashIDHex
            }
        },
    )

    @Test
    fun aCrashIsLoggedThenCleared() = runBlocking {
        observer.observe(flowOf(FirmwareStackTrace("26", "1A", "00020000", "0800A1F2", "0800B004", "2.1.0")))
        // The fourth and fifth values of the trace are expected as the address list, and the
        // second value as the crash ID that is cleared.
        val event = logged.single().event_data?.firmware_stack_trace_event
        assertEquals(listOf("0800A1F2", "0800B004"), event?.addrList)
        assertEquals("SN7", logged.single().search_indices?.serial_number)
        assertEquals(listOf("1A"), cleared)
    }
}
