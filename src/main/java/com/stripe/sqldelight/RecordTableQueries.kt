/*
 * Runs the SQL of one record table named at construction: creating it, inserting, selecting by age
 * or by uuid, deleting and summing sizes. Each write calls notifyQueries under the table name.
 * Each Query made by select registers its listeners with the driver under that same name, so
 * writing to the table makes its live queries run again. select binds Long arguments as integers
 * and any other argument as its string.
 */
package com.stripe.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** A row of a record table: an encoded protobuf record under its uuid. */
data class RecordRow(val uuid: String, val protobuf_data: ByteArray, val timestamp: Long, val size_bytes: Long)

/**
 * The queries of one record table of the SDK's log databases (uuid, protobuf_data, timestamp,
 * size_bytes), as SQLDelight generates them for each such table.
 */
abstract class RecordTableQueries(driver: SqlDriver, private val table: String) : TransacterImpl(driver) {
  fun createTable() {
    driver.execute(
      null,
      "CREATE TABLE IF NOT EXISTS $table (uuid TEXT NOT NULL PRIMARY KEY, protobuf_data BLOB NOT NULL, " +
        "timestamp INTEGER NOT NULL, size_bytes INTEGER NOT NULL)",
      0,
    )
  }

  fun insert(uuid: String, protobuf_data: ByteArray, timestamp: Long, size_bytes: Long) {
    // uuid is the primary key, so inserting an existing uuid replaces its row instead of failing.
    driver.execute(null, "INSERT OR REPLACE INTO $table (uuid, protobuf_data, timestamp, size_bytes) VALUES (?, ?, ?, ?)", 4) {
      bindString(0, uuid)
      bindBytes(1, protobuf_data)
      bindLong(2, timestamp)
      bindLong(3, size_bytes)
    }
    notifyQueries(table.hashCode()) { it(table) }
  }

  /**
   * Rows come oldest first by timestamp: with limit 2 and rows at 30, 10 and 20, the mapper sees
   * 10 then 20.
   */
  fun <T : Any> oldestRecordMetadata(limit: Long, mapper: (uuid: String, timestamp: Long, size_bytes: Long) -> T): Query<T> =
    select("SELECT uuid, timestamp, size_bytes FROM $table ORDER BY timestamp ASC LIMIT ?", listOf(limit)) {
      // The !! operators match the NOT NULL columns that createTable declares.
      mapper(it.getString(0)!!, it.getLong(1)!!, it.getLong(2)!!)
    }

  fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (uuid: String, timestamp: Long, size_bytes: Long) -> T): Query<T> =
    select("SELECT uuid, timestamp, size_bytes FROM $table ORDER BY timestamp ASC", emptyList()) {
      mapper(it.getString(0)!!, it.getLong(1)!!, it.getLong(2)!!)
    }

  /**
   * Binds one ? per uuid, so three uuids give IN (?,?,?).
   */
  fun selectByUuids(uuids: Collection<String>): Query<RecordRow> =
    select("SELECT uuid, protobuf_data, timestamp, size_bytes FROM $table WHERE uuid IN ${placeholders(uuids.size)}", uuids.toList()) {
      RecordRow(it.getString(0)!!, it.getBytes(1)!!, it.getLong(2)!!, it.getLong(3)!!)
    }

  fun deleteByUuids(uuids: Collection<String>) {
    // The bound count equals the number of placeholders built, one per uuid, in the collection's
    // iteration order.
    driver.execute(null, "DELETE FROM $table WHERE uuid IN ${placeholders(uuids.size)}", uuids.size) {
      uuids.forEachIndexed { i, uuid -> bindString(i, uuid) }
    }
    notifyQueries(table.hashCode()) { it(table) }
  }

  fun deleteAllRecords() {
    driver.execute(null, "DELETE FROM $table", 0)
    notifyQueries(table.hashCode()) { it(table) }
  }

  /**
   * COALESCE turns the NULL that SUM gives for an empty table into 0, so getLong(0) is never null
   * here.
   */
  fun getTotalBytes(): Query<Long> =
    select("SELECT COALESCE(SUM(size_bytes), 0) FROM $table", emptyList()) { it.getLong(0)!! }

  /**
   * A count of 2 gives (?,?).
   */
  private fun placeholders(count: Int) = (1..count).joinToString(",", "(", ")") { "?" }

  private fun <T : Any> select(sql: String, args: List<Any>, mapper: (SqlCursor) -> T): Query<T> =
    object : Query<T>(mapper) {
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, sql, mapper, args.size) {
          args.forEachIndexed { i, arg ->
            when (arg) {
              is Long -> bindLong(i, arg)
              else -> bindString(i, arg.toString())
            }
          }
        }

      override fun addListener(listener: Listener) = driver.addListener(table, listener = listener)

      override fun removeListener(listener: Listener) = driver.removeListener(table, listener = listener)
    }
}
