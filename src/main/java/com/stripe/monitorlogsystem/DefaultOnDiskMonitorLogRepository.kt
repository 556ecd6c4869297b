/*
 * Keeps monitor records (proxy spans and observability data) in an on-disk SQL database, storing
 * each as its encoded protobuf bytes with a uuid, timestamp and size. The database and its driver
 * are opened on first access and shared by every operation. Each query goes through runDb, which
 * logs failures and, on a corrupt-file outcome, closes the driver and deletes the database file so
 * the next access starts fresh. Failed inserts fall back to the in-memory repository, failed reads
 * return empty lists, and uuid lists are handled in chunks of 900.
 */
package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorRecordType.OBSERVABILITY_DATA
import com.stripe.monitorlogsystem.MonitorRecordType.PROXY_SPAN_PB
import com.stripe.monitorlogsystem.data.MonitorDb
import com.stripe.monitorlogsystem.data.MonitorObservabilityDataQueries
import com.stripe.monitorlogsystem.data.MonitorProxySpanPbQueries
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.sqldelight.throwable
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

internal class DefaultOnDiskMonitorLogRepository(
    private val driverFactory: DriverFactory,
    private val logWriter: LogWriter,
    private val runDbOperation: RunDbOperation,
    private val databaseFileContext: SqlDelightDatabaseFileContext,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    private val monitorLogSystemDbSurface: MonitorLogSystemDbSurface,
) : OnDiskMonitorLogRepository {

    private var _database: MonitorDb? = null
    /**
     * Lazy getter: once closeDb clears _database, the next access builds a new driver and
     * database.
     */
    private val database: MonitorDb get() = _database ?: createDatabase().also { _database = it }
    private var driver: SqlDriver? = null

    private fun createDatabase(): MonitorDb {
        logWriter.i(TAG, "Creating ${monitorLogSystemDbSurface.fileName}")
        val newDriver = driverFactory.createDriver(
            MonitorDb.Companion.schema,
            monitorLogSystemDbSurface.fileName,
        )
        // The driver is kept so closeDb can close it; MonitorDb itself is never closed.
        driver = newDriver
        return MonitorDb(newDriver)
    }

    /**
     * Both fields are cleared so the database getter recreates the driver and database together.
     */
    private fun closeDb() {
        driver?.close()
        driver = null
        _database = null
    }

    /**
     * Every database access, including the query getters below, runs inside this block, so their
     * exceptions become a DbOutcome instead of escaping to callers.
     */
    private fun <T> runDb(block: MonitorDb.() -> T): DbOutcome<T> {
        val outcome = runDbOperation.runOperation { database.block() }
        if (outcome is DbOutcome.Failure) {
            val failure = outcome.throwable()
            logWriter.e(TAG, "Error while running MonitorDb operation", failure)
            if (outcome is DbOutcome.Failure.CorruptFile) {
                // The driver is closed before the file is deleted, and the reset fields make the
                // next runDb call create the file again from the schema.
                closeDb()
                databaseFileContext.deleteDatabaseFile(monitorLogSystemDbSurface.fileName)
            }
        }
        return outcome
    }

    /**
     * A getter rather than a stored value, so queries always use the current database after a
     * reset.
     */
    private val observabilityDataQueries: MonitorObservabilityDataQueries get() = database.monitorObservabilityDataQueries

    private val proxySpanPbQueries: MonitorProxySpanPbQueries get() = database.monitorProxySpanPbQueries

    override fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long) {
        val dbResult = runDb {
            val protobufData = ProxySpanPb.ADAPTER.encode(proxySpanPb)
            // For a record that encodes to 100 bytes, size_bytes is stored as 260.
            proxySpanPbQueries.insert(
                uuid = proxySpanPb.uuid,
                protobuf_data = protobufData,
                timestamp = timestamp,
                // encoded size plus a fixed per-record overhead
                size_bytes = protobufData.size.toLong() + 160L,
            )
        }
        when (dbResult) {
            is DbOutcome.Success -> {
            }
            is DbOutcome.Failure -> {
                // Any failure, corrupt file included, keeps the record in memory instead of
                // dropping it.
                inMemoryMonitorLogRepository.insertProxySpanPb(proxySpanPb, timestamp)
            }
        }
    }

    override fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long) {
        val dbResult = runDb {
            val protobufData = ObservabilityData.ADAPTER.encode(observabilityData)
            observabilityDataQueries.insert(
                uuid = observabilityData.uuid,
                protobuf_data = protobufData,
                timestamp = timestamp,
                // encoded size plus a fixed per-record overhead
                size_bytes = protobufData.size.toLong() + 160L,
            )
        }
        when (dbResult) {
            is DbOutcome.Success -> {
            }
            is DbOutcome.Failure -> {
                inMemoryMonitorLogRepository.insertObservabilityData(observabilityData, timestamp)
            }
        }
    }

    override fun getAllRecordMetadata(recordType: MonitorRecordType): List<MonitorRecordMetadata> {
        val dbResult = runDb {
            when (recordType) {
                PROXY_SPAN_PB ->
                    proxySpanPbQueries.allRecordMetadataOrderedByTimestamp(
                        mapper = ::MonitorRecordMetadata
                    ).executeAsList()
                OBSERVABILITY_DATA ->
                    observabilityDataQueries.allRecordMetadataOrderedByTimestamp(
                        mapper = ::MonitorRecordMetadata
                    ).executeAsList()
            }
        }
        // A failed read looks the same to callers as a table with no records.
        return when (dbResult) {
            is DbOutcome.Success -> dbResult.value
            is DbOutcome.Failure -> emptyList()
        }
    }

    /**
     * Each chunk is a separate query. For example, 2000 uuids run as 900, 900 and 200. A chunk
     * that fails adds nothing, while the other chunks still return their records.
     */
    override fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord> =
        uuids.chunked(900).flatMap {
            getRecordsByUuidChunk(it, recordType)
        }

    private fun getRecordsByUuidChunk(uuidChunk: List<String>, recordType: MonitorRecordType): List<MonitorRecord> {
        val dbResult = runDb {
            when (recordType) {
                PROXY_SPAN_PB -> {
                    proxySpanPbQueries.selectByUuids(uuids = uuidChunk)
                        .executeAsList()
                        .map { MonitorRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
                }
                OBSERVABILITY_DATA -> {
                    observabilityDataQueries.selectByUuids(uuids = uuidChunk)
                        .executeAsList()
                        .map { MonitorRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
                }
            }
        }
        return when (dbResult) {
            is DbOutcome.Success -> dbResult.value
            is DbOutcome.Failure -> emptyList()
        }
    }

    override fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType) {
        // All chunks share one runDb call, so an exception in one chunk skips the remaining
        // chunks. The outcome is not returned, so callers are not told whether the delete
        // succeeded.
        runDb {
            uuids.chunked(900).forEach {
                deleteRecordsByUuidsChunk(it, recordType)
            }
        }
    }

    /**
     * Reaches the query getters directly, so it must only be called from inside a runDb block,
     * where its exceptions are caught.
     */
    private fun deleteRecordsByUuidsChunk(uuidChunk: List<String>, recordType: MonitorRecordType) {
        when (recordType) {
            PROXY_SPAN_PB -> proxySpanPbQueries.deleteByUuids(uuids = uuidChunk)
            OBSERVABILITY_DATA -> observabilityDataQueries.deleteByUuids(uuids = uuidChunk)
        }
    }
}
