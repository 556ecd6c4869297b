package com.stripe.monitorlogsystem

import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DbOutcome
import java.util.UUID

/** Where a log record was kept when it was lost. */
enum class LoggingFramework { TAPE, SQLITE_KMP }

/** The kind of record a log file holds. */
enum class ProtobufType { OBSERVABILITY_DATA, PROXY_SPAN, PROXY_EVENT, LOG_EVENT }

/** Why records were dropped. */
enum class DropReason { CORRUPT_FILE, DATABASE_ERROR, UPLOAD_FAILED }

fun DbOutcome.Failure.dropReason(): DropReason = when (this) {
  is DbOutcome.Failure.CorruptFile -> DropReason.CORRUPT_FILE
  is DbOutcome.Failure.Error -> DropReason.DATABASE_ERROR
}

enum class MonitorLogUploadResult { SUCCESS, FAILURE }

/** The tables of the monitor log repository. */
enum class MonitorRecordType { PROXY_SPAN_PB, OBSERVABILITY_DATA }

class MonitorRecord(val uuid: String, val protobufData: ByteArray, val timestamp: Long, val sizeBytes: Long)

data class MonitorRecordMetadata(val uuid: String, val timestamp: Long, val sizeBytes: Long)

/** The monitoring records waiting to be sent. */
interface OnDiskMonitorLogRepository {
  fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long)

  fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long)

  fun getAllRecordMetadata(recordType: MonitorRecordType): List<MonitorRecordMetadata>

  fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord>

  fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType)
}

/** Keeps the records the disk could not take, for this process's life. */
class InMemoryMonitorLogRepository : OnDiskMonitorLogRepository {
  private val records = mutableMapOf<MonitorRecordType, MutableMap<String, MonitorRecord>>()

  @Synchronized
  private fun put(type: MonitorRecordType, uuid: String, bytes: ByteArray, timestamp: Long) {
    records.getOrPut(type) { linkedMapOf() }[uuid] = MonitorRecord(uuid, bytes, timestamp, bytes.size.toLong())
  }

  override fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long) =
    put(MonitorRecordType.PROXY_SPAN_PB, proxySpanPb.uuid, ProxySpanPb.ADAPTER.encode(proxySpanPb), timestamp)

  override fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long) =
    put(MonitorRecordType.OBSERVABILITY_DATA, observabilityData.uuid, ObservabilityData.ADAPTER.encode(observabilityData), timestamp)

  @Synchronized
  override fun getAllRecordMetadata(recordType: MonitorRecordType): List<MonitorRecordMetadata> =
    records[recordType].orEmpty().values.sortedBy { it.timestamp }.map { MonitorRecordMetadata(it.uuid, it.timestamp, it.sizeBytes) }

  @Synchronized
  override fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord> =
    uuids.mapNotNull { records[recordType]?.get(it) }

  @Synchronized
  override fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType) {
    records[recordType]?.keys?.removeAll(uuids.toSet())
  }
}

/**
 * Watches the SDK's own logging: each lost record is noted as a monitoring record, kept on disk
 * until [upload] has sent it to the payments API.
 */
class MonitorLogSystem(
  private val repository: OnDiskMonitorLogRepository,
  private val api: Lazy<KmpClientLoggerApi>,
  private val clock: () -> Long = System::currentTimeMillis,
) {
  fun onException(framework: LoggingFramework, dropReason: DropReason, fileType: ProtobufType, errorMsg: String) {
    val record = ObservabilityData(
      uuid = UUID.randomUUID().toString(),
      event_name = "log_records_dropped",
      tags = mapOf("framework" to framework.name, "drop_reason" to dropReason.name, "file_type" to fileType.name, "error" to errorMsg),
    )
    repository.insertObservabilityData(record, clock())
  }

  /** Sends the kept monitoring records; those sent are deleted, the others kept for the next try. */
  fun upload(): MonitorLogUploadResult {
    val uuids = repository.getAllRecordMetadata(MonitorRecordType.OBSERVABILITY_DATA).map { it.uuid }
    if (uuids.isEmpty()) return MonitorLogUploadResult.SUCCESS
    val records = repository.getRecords(uuids, MonitorRecordType.OBSERVABILITY_DATA)
      .map { ObservabilityData.ADAPTER.decode(it.protobufData) }
    val result = api.value.send(METHOD, ObservabilityData.ADAPTER, records).toLogUploadResult()
    if (result == MonitorLogUploadResult.SUCCESS) repository.deleteRecordsByUuids(uuids, MonitorRecordType.OBSERVABILITY_DATA)
    return result
  }

  private companion object {
    const val METHOD = "WriteMonitorObservabilityData"
  }
}

internal const val TAG = "MonitorLogSystem"
