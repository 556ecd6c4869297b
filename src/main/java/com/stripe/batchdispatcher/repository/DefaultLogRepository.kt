/*
 * Stores log records in a SQLite database through SQLDelight, keeping four record types that share
 * the same insert, select, delete and byte-total queries. Each public method picks one query group
 * by switching on LogRecordType. Every record operation runs through runDb, which opens the
 * database on first use, logs and reports any failure to the monitor, and removes the database
 * file when the failure is a corrupt file. Read methods turn a failure into a fallback value.
 * Lists of uuids are split into 900-item chunks before querying.
 */
package com.stripe.batchdispatcher.repository

import com.stripe.batchdispatcher.BatchDispatcherDbSurface
import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.batchdispatcher.data.BatchDispatcherLogEventQueries
import com.stripe.batchdispatcher.data.BatchDispatcherObservabilityDataQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxyEventPbQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxySpanPbQueries
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.monitorlogsystem.dropReason
import com.stripe.sqldelight.DatabaseFileSize
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.sqldelight.throwable
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

/** SQLDelight implementation of [LogRepository]. */
internal class DefaultLogRepository(
  private val driverFactory: DriverFactory,
  private val monitorLogSystem: MonitorLogSystem,
  private val logWriter: LogWriter,
  private val runDbOperation: RunDbOperation,
  private val databaseFileContext: SqlDelightDatabaseFileContext,
  private val batchDispatcherDbSurface: BatchDispatcherDbSurface,
) : LogRepository {
  companion object {
    /**
     * simpleName is nullable, and toString() turns it into a non-null tag.
     */
    private val TAG = DefaultLogRepository::class.simpleName.toString()
  }

  /**
   * Cached database handle: null until first access and again after closeDb, which makes the next
   * access reopen it.
   */
  private var _database: BatchDispatcherDb? = null
  /**
   * Kept beside the database so closeDb can close the exact driver the cached database wraps.
   */
  private var driver: SqlDriver? = null
  private val database: BatchDispatcherDb
    get() {
      if (_database == null) {
        _database = createDatabase()
      }
      // Non-null here because the branch above assigns it whenever it was null.
      return _database!!
    }

  /**
   * Stores the new driver in the field before wrapping it, so a later closeDb can close it.
   */
  private fun createDatabase(): BatchDispatcherDb {
    logWriter.i(TAG, "Creating ${batchDispatcherDbSurface.fileName}")
    driver =
      driverFactory.createDriver(
        schema = BatchDispatcherDb.Schema,
        name = batchDispatcherDbSurface.fileName,
      )
    return BatchDispatcherDb(driver!!)
  }

  /** Closes the underlying driver and releases the cached database. */
  private fun closeDb() {
    // Both fields are cleared after closing so the database getter builds a fresh driver instead
    // of reusing a closed one.
    driver?.close()
    driver = null
    _database = null
  }

  /**
   * Class name followed by the full stack trace, used as the error message sent to the monitor.
   */
  private fun Throwable.toErrorMessage(): String {
    return "${this::class.simpleName} - ${this.stackTraceToString()}"
  }

  /** Wraps a database-touching block with [runDbOperation] for classified error handling. */
  private fun <T> runDb(recordType: LogRecordType, block: BatchDispatcherDb.() -> T): DbOutcome<T> {
    // The database getter is read inside the lambda, so a failure while opening the driver is
    // classified and reported like a query failure.
    val outcome = runDbOperation.runOperation { database.block() }
    when (outcome) {
      is DbOutcome.Success -> Unit
      is DbOutcome.Failure -> {
        val throwable = outcome.throwable()
        val reason = outcome.dropReason()
        val message = throwable.toErrorMessage()
        logWriter.e(TAG, "Error while running BatchDispatcherDb operation", throwable)
        // A corrupt file can never heal in place. Close the cached handle (the next access lazily
        // reopens it) and delete the database file.
        if (outcome is DbOutcome.Failure.CorruptFile) {
          closeDb()
          databaseFileContext.deleteDatabaseFile(batchDispatcherDbSurface.fileName)
        }
        // Reports every failure, corrupt or not, tagged with the record type's ProtobufType and
        // the drop reason taken from the outcome.
        monitorLogSystem.onException(
          framework = LoggingFramework.SQLITE_KMP,
          dropReason = reason,
          fileType = recordType.toProtobufType(),
          errorMsg = message,
        )
      }
    }
    // Returned unchanged so each caller chooses its own fallback; insert and delete callers ignore
    // it, so their failures are only logged and reported.
    return outcome
  }

  /**
   * These getters read through database on each call, so after closeDb they pick up the reopened
   * database rather than holding stale queries.
   */
  private val observabilityDataQueries: BatchDispatcherObservabilityDataQueries
    get() = database.batchDispatcherObservabilityDataQueries

  private val proxySpanPbQueries: BatchDispatcherProxySpanPbQueries
    get() = database.batchDispatcherProxySpanPbQueries

  private val proxyEventPbQueries: BatchDispatcherProxyEventPbQueries
    get() = database.batchDispatcherProxyEventPbQueries

  private val logEventQueries: BatchDispatcherLogEventQueries
    get() = database.batchDispatcherLogEventQueries

  /**
   * Every table takes the same column order: uuid, protobuf data, timestamp, size in bytes.
   */
  override fun insertRecord(logRecord: LogRecord, recordType: LogRecordType) {
    runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA ->
          observabilityDataQueries.insert(
            logRecord.uuid,
            logRecord.protobufData,
            logRecord.timestamp,
            logRecord.sizeBytes,
          )
        LogRecordType.PROXY_SPAN_PB ->
          proxySpanPbQueries.insert(
            logRecord.uuid,
            logRecord.protobufData,
            logRecord.timestamp,
            logRecord.sizeBytes,
          )
        LogRecordType.PROXY_EVENT_PB ->
          proxyEventPbQueries.insert(
            logRecord.uuid,
            logRecord.protobufData,
            logRecord.timestamp,
            logRecord.sizeBytes,
          )
        LogRecordType.LOG_EVENT ->
          logEventQueries.insert(
            logRecord.uuid,
            logRecord.protobufData,
            logRecord.timestamp,
            logRecord.sizeBytes,
          )
      }
    }
  }

  /**
   * The limit goes straight to the query. On failure the caller gets an empty list, the same as
   * when no rows exist.
   */
  override fun getOldestRecordMetadata(
    recordType: LogRecordType,
    limit: Long,
  ): List<LogRecordMetadata> {
    val outcome =
      runDb(recordType) {
        when (recordType) {
          LogRecordType.OBSERVABILITY_DATA ->
            observabilityDataQueries
              .oldestRecordMetadata(limit, ::LogRecordMetadata)
              .executeAsList()
          LogRecordType.PROXY_SPAN_PB ->
            proxySpanPbQueries
              .oldestRecordMetadata(limit, ::LogRecordMetadata)
              .executeAsList()
          LogRecordType.PROXY_EVENT_PB ->
            proxyEventPbQueries
              .oldestRecordMetadata(limit, ::LogRecordMetadata)
              .executeAsList()
          LogRecordType.LOG_EVENT ->
            logEventQueries
              .oldestRecordMetadata(limit, ::LogRecordMetadata)
              .executeAsList()
        }
      }
    return when (outcome) {
      is DbOutcome.Failure -> emptyList()
      is DbOutcome.Success -> outcome.value
    }
  }

  /**
   * For example, 2,000 uuids become chunks of 900, 900 and 200, so three SELECTs run and their
   * rows are joined in chunk order. All chunks run inside one runDb call, so a failure in any
   * chunk returns an empty list for the whole request.
   */
  override fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord> {
    val outcome =
      runDb(recordType) {
        // 900 keeps each IN list under SQLite's well-known older default limit of 999 bound
        // parameters per statement.
        uuids
          .chunked(900)
          .flatMap { chunk -> getRecordsByUuidChunk(chunk, recordType) }
      }
    return when (outcome) {
      is DbOutcome.Failure -> emptyList()
      is DbOutcome.Success -> outcome.value
    }
  }

  /** Fetches a single chunk of records for a given [LogRecordType]. */
  private fun getRecordsByUuidChunk(
    uuids: List<String>,
    recordType: LogRecordType,
  ): List<LogRecord> {
    // Called only from inside runDb, so exceptions here reach the shared failure handling.
    // Generated row fields use snake_case column names and are copied into LogRecord.
    return when (recordType) {
      LogRecordType.OBSERVABILITY_DATA ->
        observabilityDataQueries.selectByUuids(uuids).executeAsList().map {
          LogRecord(
            uuid = it.uuid,
            protobufData = it.protobuf_data,
            timestamp = it.timestamp,
            sizeBytes = it.size_bytes,
          )
        }
      LogRecordType.PROXY_SPAN_PB ->
        proxySpanPbQueries.selectByUuids(uuids).executeAsList().map {
          LogRecord(
            uuid = it.uuid,
            protobufData = it.protobuf_data,
            timestamp = it.timestamp,
            sizeBytes = it.size_bytes,
          )
        }
      LogRecordType.PROXY_EVENT_PB ->
        proxyEventPbQueries.selectByUuids(uuids).executeAsList().map {
          LogRecord(
            uuid = it.uuid,
            protobufData = it.protobuf_data,
            timestamp = it.timestamp,
            sizeBytes = it.size_bytes,
          )
        }
      LogRecordType.LOG_EVENT ->
        logEventQueries.selectByUuids(uuids).executeAsList().map {
          LogRecord(
            uuid = it.uuid,
            protobufData = it.protobuf_data,
            timestamp = it.timestamp,
            sizeBytes = it.size_bytes,
          )
        }
    }
  }

  /**
   * Uses the same 900-uuid chunking as getRecords, with one DELETE per chunk inside a single runDb
   * call.
   */
  override fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType) {
    runDb(recordType) {
      uuids.chunked(900).forEach { chunk ->
        deleteRecordsByUuidsChunk(chunk, recordType)
      }
    }
  }

  /** Deletes a single chunk of records for a given [LogRecordType]. */
  private fun deleteRecordsByUuidsChunk(
    uuidChunk: List<String>,
    recordType: LogRecordType,
  ) {
    // Exceptions are not caught here and go up to the surrounding runDb in deleteRecordsByUuids.
    when (recordType) {
      LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteByUuids(uuidChunk)
      LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteByUuids(uuidChunk)
      LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteByUuids(uuidChunk)
      LogRecordType.LOG_EVENT -> logEventQueries.deleteByUuids(uuidChunk)
    }
  }

  /**
   * Clears only the table for the given record type and leaves the other three untouched.
   */
  override fun deleteAllRecords(recordType: LogRecordType) {
    runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteAllRecords()
        LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteAllRecords()
        LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteAllRecords()
        LogRecordType.LOG_EVENT -> logEventQueries.deleteAllRecords()
      }
    }
  }

  /**
   * executeAsOne expects exactly one row, the byte total. Any failure returns the caller's
   * defaultBytes instead of a measured value.
   */
  override fun getTotalBytes(recordType: LogRecordType, defaultBytes: Long): Long {
    val outcome =
      runDb(recordType) {
        when (recordType) {
          LogRecordType.OBSERVABILITY_DATA ->
            observabilityDataQueries.getTotalBytes().executeAsOne().toLong()
          LogRecordType.PROXY_SPAN_PB ->
            proxySpanPbQueries.getTotalBytes().executeAsOne().toLong()
          LogRecordType.PROXY_EVENT_PB ->
            proxyEventPbQueries.getTotalBytes().executeAsOne().toLong()
          LogRecordType.LOG_EVENT -> logEventQueries.getTotalBytes().executeAsOne().toLong()
        }
      }
    return when (outcome) {
      is DbOutcome.Failure -> defaultBytes
      is DbOutcome.Success -> outcome.value
    }
  }

  override fun getDatabaseFileSize(): DatabaseFileSizeReport {
    // Reads sizes from the file context directly, without runDb, so no failure is logged or
    // reported here. When the size cannot be resolved, every field is -1 and the reason is carried
    // along.
    return when (val size = databaseFileContext.getDatabaseFileSize(batchDispatcherDbSurface.fileName)) {
      is DatabaseFileSize.Measured ->
        DatabaseFileSizeReport(
          mainFileBytes = size.mainFileBytes,
          journalFileBytes = size.journalBytes,
          walFileBytes = size.walBytes,
          shmFileBytes = size.shmBytes,
        )
      is DatabaseFileSize.Unresolvable ->
        DatabaseFileSizeReport(
          mainFileBytes = -1L,
          journalFileBytes = -1L,
          walFileBytes = -1L,
          shmFileBytes = -1L,
          unresolvableReason = size.reason,
        )
    }
  }

  /** Maps [LogRecordType] to its corresponding [ProtobufType] for monitoring. */
  private fun LogRecordType.toProtobufType(): ProtobufType =
    when (this) {
      // Used only by runDb to label failure reports. PROXY_SPAN_PB and PROXY_EVENT_PB map to names
      // without the _PB suffix.
      LogRecordType.OBSERVABILITY_DATA -> ProtobufType.OBSERVABILITY_DATA
      LogRecordType.PROXY_SPAN_PB -> ProtobufType.PROXY_SPAN
      LogRecordType.PROXY_EVENT_PB -> ProtobufType.PROXY_EVENT
      LogRecordType.LOG_EVENT -> ProtobufType.LOG_EVENT
    }
}
