/*
 * Places the provided Accept-Language interceptor before a last interceptor that records each
 * request and answers it locally, then checks the header as the locale changes between calls. The
 * provider reads a local variable through a lambda, so the header follows each change.
 */
package com.stripe.jvmcore.client.dagger

import com.stripe.localeconfig.AcceptLanguageHeaderProvider
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test

/** Requests carry the host's current language. */
class AcceptLanguageInterceptorTest {
    @Test
    fun theHostsLocaleIsSentAsAcceptLanguage() {
        var sent: Request? = null
        var locale = Locale.FRANCE
        val client = OkHttpClient.Builder()
            .addInterceptor(AcceptLanguageInterceptorModule.provideAcceptLanguageInterceptor(AcceptLanguageHeaderProvider { locale }))
            .addInterceptor { chain ->
                sent = chain.request()
                // A 204 response built here ends the chain, so no server is contacted.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("").build()
            }
            .build()
        client.newCall(Request.Builder().url("http://localhost/").build()).execute().close()
        assertEquals("fr-FR", sent?.header("Accept-Language"))
        locale = Locale.JAPAN
        client.newCall(Request.Builder().url("http://localhost/").build()).execute().close()
        assertEquals("ja-JP", sent?.header("Accept-Language"))
    }
}
