package com.stripe.batchdispatcher.repository

/** The kinds of log record the batch dispatcher keeps, each in its own table. */
enum class LogRecordType { OBSERVABILITY_DATA, PROXY_SPAN_PB, PROXY_EVENT_PB, LOG_EVENT }

class LogRecord(val uuid: String, val protobufData: ByteArray, val timestamp: Long, val sizeBytes: Long)

data class LogRecordMetadata(val uuid: String, val timestamp: Long, val sizeBytes: Long)

data class DatabaseFileSizeReport(
  val mainFileBytes: Long,
  val journalFileBytes: Long,
  val walFileBytes: Long,
  val shmFileBytes: Long,
  val unresolvableReason: String? = null,
)

/**
 * Log records kept on disk until they are sent.
 */
interface LogRepository {
  fun insertRecord(logRecord: LogRecord, recordType: LogRecordType)

  fun getOldestRecordMetadata(recordType: LogRecordType, limit: Long): List<LogRecordMetadata>

  fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord>

  fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType)

  fun deleteAllRecords(recordType: LogRecordType)

  fun getTotalBytes(recordType: LogRecordType, defaultBytes: Long): Long

  fun getDatabaseFileSize(): DatabaseFileSizeReport
}
