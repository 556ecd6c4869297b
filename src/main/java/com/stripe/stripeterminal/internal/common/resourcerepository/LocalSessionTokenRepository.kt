package com.stripe.stripeterminal.internal.common.resourcerepository

/**
 * The session tokens of readers' online activations, kept for activating them while offline, by
 * reader and account.
 */
internal interface LocalSessionTokenRepository {
    /** The token kept for the reader under the account of the last kept token, or null. */
    fun getSessionToken(serialNumber: String, deviceType: String): String?

    fun saveSessionToken(serialNumber: String, deviceType: String, accountId: String, sessionToken: String)
}

/** Keeps nothing: where the device cannot encrypt or store tokens. */
internal class NoopLocalSessionTokenRepository : LocalSessionTokenRepository {
    override fun getSessionToken(serialNumber: String, deviceType: String): String? = null

    override fun saveSessionToken(serialNumber: String, deviceType: String, accountId: String, sessionToken: String) = Unit
}
