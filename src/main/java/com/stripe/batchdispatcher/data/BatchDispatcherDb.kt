/*
 * Defines the batch dispatcher's SQLDelight database: one RecordTableQueries per log kind, each
 * bound to its own table name over a shared driver. BatchDispatcherDb builds all four from one
 * driver, and its Schema creates the four tables when SQLDelight makes a new database.
 */
package com.stripe.batchdispatcher.data

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.stripe.sqldelight.RecordTableQueries

/**
 * The table name passed here is the table these queries read and write, and the one createTable
 * makes.
 */
class BatchDispatcherObservabilityDataQueries(driver: SqlDriver) : RecordTableQueries(driver, "observability_data")

class BatchDispatcherProxySpanPbQueries(driver: SqlDriver) : RecordTableQueries(driver, "proxy_span_pb")

class BatchDispatcherProxyEventPbQueries(driver: SqlDriver) : RecordTableQueries(driver, "proxy_event_pb")

class BatchDispatcherLogEventQueries(driver: SqlDriver) : RecordTableQueries(driver, "log_event")

/**
 * The batch dispatcher's database: one table of encoded records for each kind of log.
 */
class BatchDispatcherDb(driver: SqlDriver) {
  val batchDispatcherObservabilityDataQueries = BatchDispatcherObservabilityDataQueries(driver)
  val batchDispatcherProxySpanPbQueries = BatchDispatcherProxySpanPbQueries(driver)
  val batchDispatcherProxyEventPbQueries = BatchDispatcherProxyEventPbQueries(driver)
  val batchDispatcherLogEventQueries = BatchDispatcherLogEventQueries(driver)

  companion object {
    // SQLDelight compares this version with the stored one to choose between create and migrate.
    val Schema: SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
      override val version: Long = 1

      override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        BatchDispatcherDb(driver).run {
          // A queries object must be listed here for its table to be made on a new database.
          listOf(batchDispatcherObservabilityDataQueries, batchDispatcherProxySpanPbQueries, batchDispatcherProxyEventPbQueries, batchDispatcherLogEventQueries)
            .forEach { it.createTable() }
        }
        return QueryResult.Unit
      }

      override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) = QueryResult.Unit
    }
  }
}
