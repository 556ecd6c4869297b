package com.stripe.monitorlogsystem.data

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.stripe.sqldelight.RecordTableQueries

class MonitorObservabilityDataQueries(driver: SqlDriver) : RecordTableQueries(driver, "monitor_observability_data")

class MonitorProxySpanPbQueries(driver: SqlDriver) : RecordTableQueries(driver, "monitor_proxy_span_pb")

/**
 * The monitor log system's database: the monitoring records waiting to be sent.
 */
class MonitorDb(driver: SqlDriver) {
  val monitorObservabilityDataQueries = MonitorObservabilityDataQueries(driver)
  val monitorProxySpanPbQueries = MonitorProxySpanPbQueries(driver)

  companion object {
    val schema: SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
      override val version: Long = 1

      override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        MonitorDb(driver).run {
          monitorObservabilityDataQueries.createTable()
          monitorProxySpanPbQueries.createTable()
        }
        return QueryResult.Unit
      }

      override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) = QueryResult.Unit
    }
  }
}
