/*
 * Chooses what authorizes a reader's activation from the network mode at the time of the call: a
 * freshly fetched connection token when online, or the session token kept for that reader when
 * offline. After an activation, the returned session token is handed to the local token store
 * under the reader's serial number, the name of its device type and its account. Reading and
 * saving both key on `deviceType.name`, so a token saved here can be found here.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository.ActivationAuth
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository

/**
 * The offline flag is a function, read again on each activation, so a change of network mode takes
 * effect at the next call.
 */
internal class DefaultActivationAuthRepository(
    private val connectionTokenRepository: ConnectionTokenRepository,
    private val localSessionTokenRepository: LocalSessionTokenRepository,
    private val isOfflineMode: () -> Boolean,
    loggerFactory: LoggerFactory,
) : ActivationAuthRepository {
    private val logger = loggerFactory.create(DefaultActivationAuthRepository::class)

    override fun getActivationAuth(reader: Reader): ActivationAuth {
        // When online, kept tokens are never consulted; any exception from fetching the connection
        // token propagates to the caller.
        if (!isOfflineMode()) return ActivationAuth.ConnectionToken(connectionTokenRepository.fetchConnectionToken())
        // A null answer also covers a token that failed to decrypt, so offline activation fails
        // with a connection error rather than a crypto error.
        val token = localSessionTokenRepository.getSessionToken(reader.serialNumber, reader.deviceType.name)
            ?: throw TerminalException(
                TerminalErrorCode.STRIPE_API_CONNECTION_ERROR,
                "Offline, and no session token is kept for reader ${reader.serialNumber}.",
            )
        // Only the serial number is logged; the token itself is not.
        logger.i("activating with the kept session token", "serial_number" to reader.serialNumber)
        return ActivationAuth.LocalSessionToken(token)
    }

    /**
     * The reader's serial number and the name of its device type form the same key that
     * getActivationAuth reads with.
     */
    override fun onReaderActivated(reader: Reader, accountId: String, sessionToken: String) =
        localSessionTokenRepository.saveSessionToken(reader.serialNumber, reader.deviceType.name, accountId, sessionToken)
}
