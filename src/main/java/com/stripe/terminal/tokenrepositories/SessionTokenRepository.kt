package com.stripe.terminal.tokenrepositories

/**
 * The session token that the payments API handed out when the reader was activated; requests on
 * behalf of the reader carry it.
 */
class SessionTokenRepository {
    @Volatile
    var sessionToken: String? = null
}
