package com.stripe.jvmcore.restclient

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends form-encoded requests to one API host and returns the status and body of each answer.
 */
class RestClient(private val baseUrl: String) {

    class Response(val code: Int, val body: ByteArray) {
        val text: String get() = String(body, Charsets.UTF_8)
    }

    /**
     * [path] is joined to the host unless it is a whole URL. GET sends [params] as the query, other
     * methods as the form body.
     */
    @Throws(IOException::class)
    fun execute(
        method: String,
        path: String,
        params: List<Pair<String, String>> = emptyList(),
        headers: Map<String, String> = emptyMap(),
    ): Response {
        val form = params.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
        val base = if (path.startsWith("http://") || path.startsWith("https://")) path else baseUrl.trimEnd('/') + path
        val url = if (method == "GET" && form.isNotEmpty()) "$base?$form" else base
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            conn.connectTimeout = 15_000
            conn.readTimeout = 30_000
            headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            if (method != "GET") {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(form.toByteArray()) }
            }
            val code = conn.responseCode
            val stream = if (code >= 400) conn.errorStream else conn.inputStream
            return Response(code, stream?.use { it.readBytes() } ?: ByteArray(0))
        } finally {
            conn.disconnect()
        }
    }

    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")
}
