/*
 * Bridges the app's callback-based token provider to a blocking call. fetchConnectionToken hands
 * the request to the executor and then waits on a CompletableFuture that the provider's callback
 * completes. Provider errors and timeouts both become CONNECTION_TOKEN_PROVIDER_ERROR.
 */
package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Asks the app's [ConnectionTokenProvider] for a new connection token, one request at a time, and
 * waits up to [timeoutMs] for it.
 */
internal class ConnectionTokenRepository(
    private val provider: ConnectionTokenProvider,
    private val executor: ExecutorService,
    private val timeoutMs: Long,
    private val epochProvider: () -> Long,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    @Throws(TerminalException::class)
    fun fetchConnectionToken(): String {
        // Used only for the logged duration, e.g. a start at 1200 and a finish at 1450 logs 250.
        val started = epochProvider()
        val result = CompletableFuture<String>()
        // The provider runs on the executor thread while the calling thread blocks in get below.
        executor.execute {
            provider.fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) {
                    // Only the first completion counts; CompletableFuture ignores any later
                    // complete or completeExceptionally.
                    result.complete(token)
                }

                override fun onFailure(e: ConnectionTokenException) {
                    result.completeExceptionally(e)
                }
            })
        }
        try {
            // Waits at most timeoutMs; on success the elapsed time is logged before the token is
            // returned.
            return result.get(timeoutMs, TimeUnit.MILLISECONDS).also {
                logger.d("connection token fetched", "duration_ms" to epochProvider() - started)
            }
        } catch (e: ExecutionException) {
            // The provider's exception arrives wrapped in ExecutionException. Its cause is
            // unwrapped so the app sees the provider's own message, with a fixed fallback when
            // that message is null.
            val cause = e.cause ?: e
            throw TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, cause.message ?: "Connection token fetch failed", cause)
        } catch (e: TimeoutException) {
            // After a timeout nothing reads the future, so a late answer from the provider is
            // dropped.
            throw TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, "Timed out waiting for a connection token", e)
        }
    }
}
