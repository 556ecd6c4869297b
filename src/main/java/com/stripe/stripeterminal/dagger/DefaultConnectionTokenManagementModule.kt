package com.stripe.stripeterminal.dagger

import com.stripe.jvmcore.dagger.ConnectionTokenManagement
import dagger.Module
import dagger.Provides
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton

/**
 * Default module that provides the connection token management helpers.
 */
@Module
object DefaultConnectionTokenManagementModule {

    /**
     * Returns a single-thread executor service with a singleton lifetime.
     */
    @Provides
    @Singleton
    @ConnectionTokenManagement
    fun provideSingleThreadExecutorService(): @JvmSuppressWildcards ExecutorService =
        Executors.newSingleThreadExecutor()

    /**
     * Returns the connection token fetch timeout in milliseconds.
     */
    @Provides
    @ConnectionTokenManagement
    fun provideConnectionTokenFetchTimeoutMs(): @JvmSuppressWildcards Long =
        60_000

    /**
     * Returns the epoch provider with a singleton lifetime.
     */
    @Provides
    @Singleton
    @ConnectionTokenManagement
    fun provideEpochProvider(): @JvmSuppressWildcards () -> Long = {
        Instant.now().toEpochMilli()
    }
}
