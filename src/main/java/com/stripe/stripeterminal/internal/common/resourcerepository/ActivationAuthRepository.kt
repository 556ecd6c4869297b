package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * What authorizes a reader's activation: a new connection token online, or the session token of
 * the reader's last online activation while offline.
 */
internal interface ActivationAuthRepository {
    sealed class ActivationAuth(val token: String) {
        class ConnectionToken(token: String) : ActivationAuth(token)

        class LocalSessionToken(token: String) : ActivationAuth(token)
    }

    @Throws(TerminalException::class)
    fun getActivationAuth(reader: Reader): ActivationAuth

    /** Keeps the session token of an online activation, for activations while offline. */
    fun onReaderActivated(reader: Reader, accountId: String, sessionToken: String)
}
