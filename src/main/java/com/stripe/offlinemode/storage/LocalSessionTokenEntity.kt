package com.stripe.offlinemode.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * A reader session token kept for offline use, encrypted: [encryptedData] under [encryptionIv].
 */
@Entity(tableName = "local_session_token")
data class LocalSessionTokenEntity(
  @ColumnInfo(name = "account_id") val accountId: String,
  @ColumnInfo(name = "serial_number") val serialNumber: String,
  @ColumnInfo(name = "device_type") val deviceType: String,
  @ColumnInfo(name = "data_blob") val encryptedData: ByteArray,
  @ColumnInfo(name = "iv_blob") val encryptionIv: ByteArray,
  @ColumnInfo(name = "created_timestamp") val created: Instant,
  @PrimaryKey(autoGenerate = true) val id: Long = 0,
)

/** Room's form of the entity's times: milliseconds since the epoch. */
class DateTimeConverter {
  fun toTimeMs(instant: Instant): Long = instant.toEpochMilli()

  fun toInstant(timeMs: Long): Instant = Instant.ofEpochMilli(timeMs)
}

/** The stored session tokens, by reader and account. */
interface LocalSessionTokenDao {
  suspend fun insert(entity: LocalSessionTokenEntity): Long

  suspend fun getByDeviceAndAccount(serialNumber: String, accountId: String, deviceType: String): LocalSessionTokenEntity?

  suspend fun getCountByAccount(accountId: String): Int

  suspend fun getOldestByAccount(accountId: String, limit: Int): List<LocalSessionTokenEntity>

  suspend fun deleteByIds(ids: List<Long>)
}
