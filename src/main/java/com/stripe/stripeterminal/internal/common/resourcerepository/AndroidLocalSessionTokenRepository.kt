/*
 * Keeps reader session tokens encrypted in the offline database, keyed by serial number, device
 * type and account. A save encrypts the token, writes the row, remembers its account in the
 * key-value store, then trims that account to its newest tokens. A read looks only under the
 * remembered account, so saving under a new account switches which tokens can be found. Both calls
 * block the calling thread on the suspending DAO through runBlocking.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.storage.LocalSessionTokenDao
import com.stripe.offlinemode.storage.LocalSessionTokenEntity
import java.security.GeneralSecurityException
import java.time.Instant
import kotlinx.coroutines.runBlocking

/**
 * Keeps the tokens encrypted in the offline database, at most [MAX_TOKENS_PER_ACCOUNT] an account
 * (the oldest go first); the account of the last kept token is remembered in [offlineKeyValueStore].
 */
internal class AndroidLocalSessionTokenRepository(
    private val localSessionTokenDao: LocalSessionTokenDao,
    private val cipher: LocalSessionTokenCipher,
    private val offlineKeyValueStore: OfflineKeyValueStore,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : LocalSessionTokenRepository {
    /**
     * Answers null when no account has been remembered yet or no row matches the reader under that
     * account.
     */
    override fun getSessionToken(serialNumber: String, deviceType: String): String? = runBlocking {
        val accountId = offlineKeyValueStore.getString(ACCOUNT_ID_KEY) ?: return@runBlocking null
        val entity = localSessionTokenDao.getByDeviceAndAccount(serialNumber, accountId, deviceType) ?: return@runBlocking null
        // A token that no longer decrypts is logged as a warning and treated as absent, so the
        // caller gets null rather than a GeneralSecurityException.
        try {
            cipher.decrypt(entity.encryptedData, entity.encryptionIv)
        } catch (e: GeneralSecurityException) {
            logger.w(e, "A kept session token could not be decrypted")
            null
        }
    }

    /**
     * The token is encrypted before any database work; an encryption failure throws before
     * anything is written or remembered.
     */
    override fun saveSessionToken(serialNumber: String, deviceType: String, accountId: String, sessionToken: String) = runBlocking {
        val encrypted = cipher.encrypt(sessionToken)
        // The existing row is looked up only so that its id can go into the new entity; with no
        // row for this reader and account, the id passed is 0.
        val existing = localSessionTokenDao.getByDeviceAndAccount(serialNumber, accountId, deviceType)
        localSessionTokenDao.insert(
            LocalSessionTokenEntity(accountId, serialNumber, deviceType, encrypted.data, encrypted.iv, Instant.now(), existing?.id ?: 0),
        )
        // This is written after the insert and overwrites any earlier account, so later calls to
        // getSessionToken search under this account only.
        offlineKeyValueStore.putString(ACCOUNT_ID_KEY, accountId)
        // Counted after the insert, so the new token is included: with 12 tokens kept, excess is 2
        // and the two oldest go; with 10 or fewer, nothing is deleted.
        val excess = localSessionTokenDao.getCountByAccount(accountId) - MAX_TOKENS_PER_ACCOUNT
        if (excess > 0) {
            localSessionTokenDao.deleteByIds(localSessionTokenDao.getOldestByAccount(accountId, excess).map { it.id })
        }
    }

    companion object {
        /**
         * This is the number of tokens one account may keep; saving the eleventh token deletes
         * one.
         */
        const val MAX_TOKENS_PER_ACCOUNT = 10
        /**
         * This is the key in the offline key-value store that holds the account of the last saved
         * token.
         */
        private const val ACCOUNT_ID_KEY = "offline_session_token_account_id"
    }
}
