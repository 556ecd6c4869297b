/*
 * Runs the activation auth repository from ResourceRepositoryModule under Robolectric, with a real
 * offline database, a software AES key and a token provider that always answers pst_online. While
 * online, the repository hands out a ConnectionToken. Each onReaderActivated stores the session
 * token, encrypted, under the reader's serial, device type and account. Switching
 * SimulatedOfflineModeRepository to offline makes the repository read that stored token back. A
 * second test expects the module to return NoopLocalSessionTokenRepository when given
 * OfflineAesKeyProvider here, so a saved token is not read back.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider
import com.stripe.offlinemode.cipher.OfflineCipherProvider
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository
import com.stripe.offlinemode.storage.OfflineDatabaseProvider
import com.stripe.stripeterminal.dagger.ResourceRepositoryModule
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository.ActivationAuth
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import java.util.concurrent.Executors
import javax.crypto.KeyGenerator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Activation auth: a connection token online; offline, the session token of the reader's last
 * online activation, kept encrypted in the offline database.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationAuthRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loggers = LoggerFactory()
    private val dao = OfflineDatabaseProvider(app).value.localSessionTokenDao()
    private val offline = SimulatedOfflineModeRepository()
    private val tokens = ConnectionTokenRepository(
        object : ConnectionTokenProvider {
            // Answers at once with the same token on every fetch.
            override fun fetchConnectionToken(callback: ConnectionTokenCallback) = callback.onSuccess("pst_online")
        },
        Executors.newSingleThreadExecutor(), 5_000, System::currentTimeMillis, loggers.create(ActivationAuthRepositoryTest::class),
    )
    /**
     * A 256-bit AES key made in software and given straight to LocalSessionTokenCipher. This way
     * the cipher does not depend on OfflineAesKeyProvider, which the second test shows leads to no
     * token storage here.
     */
    private val softwareKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    private val auth = ResourceRepositoryModule.provideActivationAuthRepository(
        tokens,
        AndroidLocalSessionTokenRepository(
            dao, LocalSessionTokenCipher(OfflineCipherProvider().get(), softwareKey), OfflineKeyValueStore(SharedPrefs(app)),
            loggers.create(AndroidLocalSessionTokenRepository::class),
        ),
        offline,
        loggers,
    )

    private fun reader(serial: String) = Reader(serial, DeviceType.TAP_TO_PAY_DEVICE, false)

    @Test
    fun offlineActivationsUseTheKeptEncryptedSessionToken() {
        // While online, a reader with no stored session still gets a connection token.
        assertTrue(auth.getActivationAuth(reader("SN1")) is ActivationAuth.ConnectionToken)
        auth.onReaderActivated(reader("SN1"), "acct_1", "sess_1")
        (2..11).forEach { auth.onReaderActivated(reader("SN$it"), "acct_1", "sess_$it") }

        // From here on, getActivationAuth reads the locally stored session token instead of
        // fetching a connection token.
        offline.configuration = SimulatedOfflineModeRepository.Configuration(sdkOfflineMode = true)
        val kept = auth.getActivationAuth(reader("SN11"))
        assertTrue(kept is ActivationAuth.LocalSessionToken)
        assertEquals("sess_11", kept.token)
        // The row is looked up by serial, account and the device type's name, and it must exist.
        // Its encrypted bytes must not contain the plain token text.
        val stored = runBlocking { dao.getByDeviceAndAccount("SN11", "acct_1", "TAP_TO_PAY_DEVICE") }!!
        assertTrue(!String(stored.encryptedData).contains("sess_11"))
        // at most ten tokens an account: the oldest went
        assertEquals(10, runBlocking { dao.getCountByAccount("acct_1") })
        // SN1 was the first of eleven activations, SN1 to SN11, under acct_1. With ten kept per
        // account, SN1's token is the one removed, so its offline lookup throws.
        assertThrows(TerminalException::class.java) { auth.getActivationAuth(reader("SN1")) }
    }

    @Test
    fun withoutTheDevicesKeyStoreNoTokenIsKept() {
        val repository = ResourceRepositoryModule.provideLocalSessionTokenRepository(
            OfflineDatabaseProvider(app), OfflineCipherProvider(), OfflineAesKeyProvider(), OfflineKeyValueStore(SharedPrefs(app)), loggers,
        )
        // A save followed by a get returns null from this repository.
        assertTrue(repository is NoopLocalSessionTokenRepository)
        repository.saveSessionToken("SN1", "TAP_TO_PAY_DEVICE", "acct_1", "sess_1")
        assertNull(repository.getSessionToken("SN1", "TAP_TO_PAY_DEVICE"))
    }
}
