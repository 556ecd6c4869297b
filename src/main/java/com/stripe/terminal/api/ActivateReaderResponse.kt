package com.stripe.terminal.api

/**
 * The payments API's answer to a reader activation: the tokens of the reader's session and the
 * account it takes payments for.
 */
data class ActivateReaderResponse(
    val stripeSessionToken: String?,
    val sdkRpcSessionToken: String?,
    val readerRpcSessionToken: String?,
    val accountId: String?,
    val countryCode: String?,
) {
    override fun toString() = "ActivateReaderResponse(accountId=$accountId, countryCode=$countryCode)"
}
