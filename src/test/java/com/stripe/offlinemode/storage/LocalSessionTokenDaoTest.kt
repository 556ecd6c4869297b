/*
 * Exercises the offline database's session token DAO under Robolectric. Two tokens for one account
 * on different readers are inserted, then looked up, counted, ranked by age and deleted by id.
 */
package com.stripe.offlinemode.storage

import org.robolectric.RuntimeEnvironment
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalSessionTokenDaoTest {
  private val dao = OfflineDatabaseProvider(RuntimeEnvironment.getApplication()).value.localSessionTokenDao()

  private fun token(serial: String, at: Long) =
    LocalSessionTokenEntity("acct_1", serial, "tap_to_pay", byteArrayOf(1, 2), byteArrayOf(3), Instant.ofEpochMilli(at))

  @Test
  fun keepsSessionTokensByReaderAndAccount() = runBlocking {
    // insert returns the row id used below for deletion.
    val first = dao.insert(token("SN1", 2_000))
    dao.insert(token("SN2", 1_000))
    assertEquals(Instant.ofEpochMilli(2_000), dao.getByDeviceAndAccount("SN1", "acct_1", "tap_to_pay")?.created)
    assertNull(dao.getByDeviceAndAccount("SN1", "acct_2", "tap_to_pay"))
    assertEquals(2, dao.getCountByAccount("acct_1"))
    // SN2 was inserted second but created earlier, at 1000 ms, so it is the oldest, and the limit
    // of 1 returns it alone.
    assertEquals(listOf("SN2"), dao.getOldestByAccount("acct_1", 1).map { it.serialNumber })
    dao.deleteByIds(listOf(first))
    assertEquals(1, dao.getCountByAccount("acct_1"))
  }
}
