/*
 * Provides the client logger API and wraps Dagger's Lazy in a Kotlin lazy, so providing the API
 * does not build the CrpcClient; the client is made on first access of that lazy.
 */
package com.stripe.jvmcore.client.dagger

import com.stripe.crpcclient.CrpcClient
import com.stripe.crpcclient.api.KmpClientLoggerApi
import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
object ClientLoggerModule {
  @Provides
  fun provideKmpClientLoggerApi(crpcClient: Lazy<CrpcClient>): KmpClientLoggerApi =
    KmpClientLoggerApi(lazy { crpcClient.get() })
}
