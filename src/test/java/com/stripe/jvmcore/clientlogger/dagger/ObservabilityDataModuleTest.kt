/*
 * Wires the module's collector, dispatcher and batch dispatcher to a local payments API stub, with
 * the queue file and the monitor log database in a temporary directory. Construction activates a
 * reader over HTTP to obtain the session token the client logger API sends. Records go from log
 * into the on-disk collector, and dispatchAll uploads them. A failed upload is noted by the
 * monitor log system, which uploads its own records separately.
 */
package com.stripe.jvmcore.clientlogger.dagger

import com.stripe.batchdispatcher.Scheduler
import com.stripe.crpcclient.CrpcClient
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DefaultOnDiskMonitorLogRepository
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemDbSurface
import com.stripe.monitorlogsystem.MonitorLogUploadResult
import com.stripe.monitorlogsystem.MonitorRecordType
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.tellalor.stubs.PaymentsApiStub
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ObservabilityDataModuleTest {
  private val api = PaymentsApiStub(0, "sk_test_stub")
  private val dir = Files.createTempDirectory("logs").toFile()
  /**
   * Mutable so a test can break and restore uploads; the client reads it through a lambda rather
   * than as a captured value.
   */
  private var url = api.url()
  /**
   * Runs during construction and needs api and url, which declaration order initialises first.
   */
  private val session = activateReader()
  private val logWriter = object : LogWriter {
    override fun i(tag: String, message: String) {}
    override fun w(tag: String, message: String) {}
    override fun e(tag: String, message: String, throwable: Throwable?) {}
  }
  private val clientLoggerApi = KmpClientLoggerApi(lazy { CrpcClient({ url }, { session }) })
  private val fileContext = SqlDelightDatabaseFileContext(dir)
  private val monitorRepository = DefaultOnDiskMonitorLogRepository(
    DriverFactory(fileContext), logWriter, RunDbOperation(true), fileContext, InMemoryMonitorLogRepository(), MonitorLogSystemDbSurface(),
  )
  private val monitorLogSystem = MonitorLogSystem(monitorRepository, lazy { clientLoggerApi })
  private val module = ObservabilityDataModule()
  /**
   * The collector keeps its queue in dir, and the dispatcher gets a lambda that always returns
   * true. The scheduler ignores tasks, so uploads happen only when a test calls dispatchAll.
   */
  private val batchDispatcher = module.provideBatchDispatcher(
    logWriter,
    module.provideClientLoggerObservabilityDataCollector(logWriter, { dir }, {}, monitorLogSystem),
    module.providesTapeObservabilityDataDispatcher({ clientLoggerApi }, Dispatchers.IO, { true }, monitorLogSystem),
    object : Scheduler {
      override fun schedule(task: suspend () -> Unit) {}
    },
  )

  @After
  fun stop() {
    // Stops the stub and deletes the queue file and database, so tests don't see each other's
    // data.
    api.close()
    dir.deleteRecursively()
  }

  private fun activateReader(): String {
    val form = FormBody.Builder().add("serial_number", "SN1").add("location", api.createLocation("Shop")).build()
    val request = Request.Builder().url("$url/v1/terminal/readers/activate").post(form)
      .header("Authorization", "Bearer ${api.createConnectionToken()}").build()
    // The session token is read from the JSON reply, and use closes the response.
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body.string()).getString("session_token") }
  }

  @Test
  fun collectedRecordsAreSentInBatches() = runBlocking {
    (1..3).forEach { batchDispatcher.log(ObservabilityData(uuid = "u$it", event_name = "collect")) }
    assertTrue(batchDispatcher.dispatchAll())
    // The stub keeps raw records per RPC name, and the Wire adapter decodes them back to their
    // uuids in logging order.
    val sent = api.clientLogRecords("WriteObservabilityData").map { ObservabilityData.ADAPTER.decode(it).uuid }
    assertEquals(listOf("u1", "u2", "u3"), sent)
    assertTrue(batchDispatcher.dispatchAll()) // nothing is sent twice
    assertEquals(3, api.clientLogRecords("WriteObservabilityData").size)
  }

  @Test
  fun aFailedUploadIsKeptAndRetried() = runBlocking {
    batchDispatcher.log(ObservabilityData(uuid = "kept"))
    url = "http://localhost:1" // nothing listens there
    // With the connection refused, dispatchAll reports false.
    assertFalse(batchDispatcher.dispatchAll())
    // the failed upload is noted by the monitor log system, on disk until it is sent
    assertEquals(1, monitorRepository.getAllRecordMetadata(MonitorRecordType.OBSERVABILITY_DATA).size)
    // The monitor upload uses the same dead URL, so it fails and its record stays.
    assertEquals(MonitorLogUploadResult.FAILURE, monitorLogSystem.upload())
    url = api.url()
    // With the URL restored, the kept record goes out, so the failed batch was never dropped.
    assertTrue(batchDispatcher.dispatchAll())
    assertEquals(listOf("kept"), api.clientLogRecords("WriteObservabilityData").map { ObservabilityData.ADAPTER.decode(it).uuid })
    // Now the monitor record is sent under its own RPC name and removed from disk.
    assertEquals(MonitorLogUploadResult.SUCCESS, monitorLogSystem.upload())
    val noted = ObservabilityData.ADAPTER.decode(api.clientLogRecords("WriteMonitorObservabilityData").single())
    assertEquals("UPLOAD_FAILED", noted.tags["drop_reason"])
    assertTrue(monitorRepository.getAllRecordMetadata(MonitorRecordType.OBSERVABILITY_DATA).isEmpty())
  }

  @Test
  fun aQueueFileWithADamagedLengthIsDroppedAndStartedAnew() {
    // The bytes are written under the collector's queue file name before the collector is built.
    java.io.File(dir, "observabilitydata_wire").writeBytes(byteArrayOf(-1, -1, -1, -1, 1, 2))
    val collector = module.provideClientLoggerObservabilityDataCollector(logWriter, { dir }, {}, monitorLogSystem)
    // The damaged file is discarded rather than failing, so the queue starts empty and still
    // works.
    assertEquals(0, collector.size())
    collector.collect(ObservabilityData(uuid = "after"))
    assertEquals(listOf("after"), collector.peek(10).map { it.uuid })
  }
}
