/*
 * Implements the session token DAO for the local_session_token table on Room's statement API. Each
 * method builds its SQL, runs it through performSuspending with read-only and transaction flags,
 * binds parameters by 1-based index and closes the statement in a finally block. Read methods map
 * rows back into LocalSessionTokenEntity by looking up columns by name. Created times cross the
 * boundary as longs through one DateTimeConverter. Inserts go through a prebuilt adapter that
 * replaces conflicting rows.
 */
package com.stripe.offlinemode.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.time.Instant
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
internal class LocalSessionTokenDao_Impl(
  __db: RoomDatabase,
) : LocalSessionTokenDao {
  private val __db: RoomDatabase

  private val __dateTimeConverter: DateTimeConverter = DateTimeConverter()

  /**
   * Built once in init and reused for every insert, so the INSERT SQL and binding logic are
   * defined in one place.
   */
  private val __insertAdapterOfLocalSessionTokenEntity: EntityInsertAdapter<LocalSessionTokenEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLocalSessionTokenEntity = object : EntityInsertAdapter<LocalSessionTokenEntity>() {
      // OR REPLACE deletes a row that conflicts on a key and writes the new one; nullif(?, 0)
      // turns an id of 0 into NULL so the database generates the key, while a nonzero id such as 5
      // targets row 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_session_token` (`account_id`,`serial_number`,`device_type`,`data_blob`,`iv_blob`,`created_timestamp`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      // Bind indexes follow the column order in createQuery, so reordering either side without the
      // other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: LocalSessionTokenEntity) {
        statement.bindText(1, entity.accountId)
        statement.bindText(2, entity.serialNumber)
        statement.bindText(3, entity.deviceType)
        statement.bindBlob(4, entity.encryptedData)
        statement.bindBlob(5, entity.encryptionIv)
        statement.bindLong(6, __dateTimeConverter.toTimeMs(entity.created))
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id of the inserted row.
   */
  public override suspend fun insert(entity: LocalSessionTokenEntity): Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLocalSessionTokenEntity.insertAndReturnId(_connection, entity)
    }

  public override suspend fun getByDeviceAndAccount(
    serialNumber: String,
    accountId: String,
    deviceType: String,
  ): LocalSessionTokenEntity? {
    // LIMIT 1 returns at most one row; without ORDER BY, which of several matching rows comes back
    // is not fixed.
    val _sql: String = "SELECT * FROM local_session_token WHERE serial_number = ? AND account_id = ? AND device_type = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, serialNumber)
          _argIndex = 2
          _stmt.bindText(_argIndex, accountId)
          _argIndex = 3
          _stmt.bindText(_argIndex, deviceType)
          // Resolving columns by name makes the mapping independent of the column order of SELECT
          // *, and a missing column throws instead of reading the wrong field.
          val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
          val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
          val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
          val _columnIndexOfEncryptedData: Int = getColumnIndexOrThrow(_stmt, "data_blob")
          val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "iv_blob")
          val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: LocalSessionTokenEntity?
          if (_stmt.step()) {
            val _tmpAccountId: String
            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpDeviceType: String
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
            val _tmpEncryptedData: ByteArray
            _tmpEncryptedData = _stmt.getBlob(_columnIndexOfEncryptedData)
            val _tmpEncryptionIv: ByteArray
            _tmpEncryptionIv = _stmt.getBlob(_columnIndexOfEncryptionIv)
            val _tmpCreated: Instant
            val _tmp: Long
            _tmp = _stmt.getLong(_columnIndexOfCreated)
            _tmpCreated = __dateTimeConverter.toInstant(_tmp)
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            // Constructor arguments are positional, so their order must match the entity's
            // parameter order.
            _result = LocalSessionTokenEntity(_tmpAccountId,_tmpSerialNumber,_tmpDeviceType,_tmpEncryptedData,_tmpEncryptionIv,_tmpCreated,_tmpId)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun getCountByAccount(accountId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM local_session_token WHERE account_id = ?"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, accountId)
          val _result: Int
          // COUNT(*) returns one row even when nothing matches, so a missing account gives 0 from
          // the query itself; the else branch only covers a step that yields no row.
          if (_stmt.step()) {
            val _tmp: Int
            // The count is read as a 64-bit value and narrowed to Int.
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun getOldestByAccount(accountId: String, limit: Int): List<LocalSessionTokenEntity> {
    // Ascending created time puts the oldest first, so limit 3 returns the three earliest tokens
    // for the account; SQLite treats a negative LIMIT as no limit.
    val _sql: String = "SELECT * FROM local_session_token WHERE account_id = ? ORDER BY created_timestamp ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, accountId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, limit.toLong())
          val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
          val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serial_number")
          val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
          val _columnIndexOfEncryptedData: Int = getColumnIndexOrThrow(_stmt, "data_blob")
          val _columnIndexOfEncryptionIv: Int = getColumnIndexOrThrow(_stmt, "iv_blob")
          val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<LocalSessionTokenEntity> = mutableListOf()
          // Reads every returned row; no matches gives an empty list.
          while (_stmt.step()) {
            val _item: LocalSessionTokenEntity
            val _tmpAccountId: String
            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpDeviceType: String
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
            val _tmpEncryptedData: ByteArray
            _tmpEncryptedData = _stmt.getBlob(_columnIndexOfEncryptedData)
            val _tmpEncryptionIv: ByteArray
            _tmpEncryptionIv = _stmt.getBlob(_columnIndexOfEncryptionIv)
            val _tmpCreated: Instant
            val _tmp: Long
            _tmp = _stmt.getLong(_columnIndexOfCreated)
            _tmpCreated = __dateTimeConverter.toInstant(_tmp)
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            _item = LocalSessionTokenEntity(_tmpAccountId,_tmpSerialNumber,_tmpDeviceType,_tmpEncryptedData,_tmpEncryptionIv,_tmpCreated,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun deleteByIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM local_session_token WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, for example three ids produce IN (?,?,?), so the SQL is rebuilt
    // for each list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Ids are bound in list order from index 1, matching the placeholders one to one.
          for (_item: Long in ids) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          // A single step runs the DELETE; its return value is not used.
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
  }

  public companion object {
    /**
     * No type converters have to be supplied from outside, since this DAO constructs its
     * DateTimeConverter itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
