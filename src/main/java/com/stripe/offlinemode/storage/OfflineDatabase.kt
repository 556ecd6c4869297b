package com.stripe.offlinemode.storage

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The offline mode's database. */
abstract class OfflineDatabase : RoomDatabase() {
  abstract fun localSessionTokenDao(): LocalSessionTokenDao
}

/** The offline database of the app, opened when first used. */
class OfflineDatabaseProvider(context: Context) : Lazy<OfflineDatabase> by lazy({
  Room.databaseBuilder(context.applicationContext, OfflineDatabase::class.java, "stripe_terminal_offline.db").build()
})

/** What Room generates for [OfflineDatabase]: its schema and DAO. */
@Suppress("ClassName")
internal class OfflineDatabase_Impl : OfflineDatabase() {
  private val dao by lazy { LocalSessionTokenDao_Impl(this) }

  override fun localSessionTokenDao(): LocalSessionTokenDao = dao

  override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
      connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `local_session_token` (`account_id` TEXT NOT NULL, `serial_number` TEXT NOT NULL, " +
          "`device_type` TEXT NOT NULL, `data_blob` BLOB NOT NULL, `iv_blob` BLOB NOT NULL, `created_timestamp` INTEGER NOT NULL, " +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      )
    }

    override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `local_session_token`")

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
  }

  override fun createInvalidationTracker(): InvalidationTracker =
    InvalidationTracker(this, emptyMap(), emptyMap(), "local_session_token")

  override fun clearAllTables() = performClear(false, "local_session_token")

  private companion object {
    const val IDENTITY_HASH = "local_session_token_v1"
  }
}
