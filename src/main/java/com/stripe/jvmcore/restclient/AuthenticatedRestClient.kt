package com.stripe.jvmcore.restclient

import dagger.Lazy
import java.io.IOException

/**
 * Sends requests on behalf of a session: each carries the session token and the SDK's headers.
 * Files (such as QR code images) come from their own host.
 */
class AuthenticatedRestClient(
    private val restClient: Lazy<RestClient>,
    private val filesRestClient: Lazy<RestClient>,
    private val headers: () -> Map<String, String>,
) {
    @Throws(IOException::class)
    fun execute(
        method: String,
        path: String,
        token: String,
        params: List<Pair<String, String>> = emptyList(),
    ): RestClient.Response =
        restClient.get().execute(method, path, params, headers() + ("Authorization" to "Bearer $token"))

    @Throws(IOException::class)
    fun download(url: String, token: String): RestClient.Response =
        filesRestClient.get().execute("GET", url, headers = headers() + ("Authorization" to "Bearer $token"))
}
