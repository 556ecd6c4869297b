/*
 * Dagger modules for the SDK's HTTP stack. They provide an interceptor that sets Accept-Language
 * from the host locale, and a cloud-storage OkHttpClient built from every bound interceptor plus
 * an optional event listener factory. They also provide the request compression deciders: one
 * FlaggedRequestCompressionDecider is made from the reader's feature flags and then handed back by
 * two further providers.
 */
package com.stripe.jvmcore.client.dagger

import com.stripe.jvmcore.client.AwsOkHttpClientProvider
import com.stripe.jvmcore.client.FlaggedRequestCompressionDecider
import com.stripe.jvmcore.client.RequestCompressionDecider
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.localeconfig.AcceptLanguageHeaderProvider
import dagger.Module
import dagger.Provides
import java.util.Optional
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Sends the host's language with each request. */
@Module
object AcceptLanguageInterceptorModule {
    /**
     * header() replaces any Accept-Language already on the request, so each request carries
     * exactly one, read from the locale at the time of the call.
     */
    @Provides
    fun provideAcceptLanguageInterceptor(provider: AcceptLanguageHeaderProvider): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Accept-Language", provider.get()).build())
    }
}

@Module
class HttpClientBaseModule {
    /**
     * Interceptors are added in the Set's iteration order; with an empty Optional the client keeps
     * OkHttp's default event listener.
     */
    @Provides
    fun provideAwsOkHttpClientProvider(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        eventListenerFactory: Optional<EventListener.Factory>,
    ): AwsOkHttpClientProvider = AwsOkHttpClientProvider(
        OkHttpClient.Builder().apply {
            interceptors.forEach { addInterceptor(it) }
            eventListenerFactory.ifPresent { eventListenerFactory(it) }
        }.build(),
    )
}

/** The client logger's and the gator's uploads follow the flagged decision. */
@Module
object RequestCompressionDeciderModule {
    @Provides
    @JvmName("provideFlaggedRequestCompressionDecider\$jvmcore_modules_client")
    fun provideFlaggedRequestCompressionDecider(readerFeatureFlagsProvider: ReaderFeatureFlagsProvider): FlaggedRequestCompressionDecider =
        FlaggedRequestCompressionDecider(readerFeatureFlagsProvider)

    /**
     * Returns the very decider it is given, so every user shares the flagged instance.
     */
    @Provides
    @JvmName("provideClientLoggerRequestCompressionDecider\$jvmcore_modules_client")
    fun provideClientLoggerRequestCompressionDecider(flaggedRequestCompressionDecider: FlaggedRequestCompressionDecider): RequestCompressionDecider =
        flaggedRequestCompressionDecider

    @Provides
    @JvmName("provideGatorRequestCompressionDecider\$jvmcore_modules_client")
    fun provideGatorRequestCompressionDecider(flaggedRequestCompressionDecider: FlaggedRequestCompressionDecider): RequestCompressionDecider =
        flaggedRequestCompressionDecider
}
