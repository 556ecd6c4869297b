/*
 * Dagger modules that build the BBPOS objects from their dependencies: the device control config
 * from the reader's feature flags, a DeviceInfoCache, and the over-the-air update listener.
 */
package com.stripe.core.bbpos.dagger

import com.stripe.core.bbpos.BbposDeviceControlConfig
import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class BbposSdkModule {
    @Provides
    @JvmName("provideBbposDeviceControlConfig\$bbpos_sdk")
    fun provideBbposDeviceControlConfig(readerFeatureFlagsProvider: ReaderFeatureFlagsProvider): BbposDeviceControlConfig =
        BbposDeviceControlConfig(readerFeatureFlagsProvider)

    /**
     * Unscoped, so every injection point gets its own new cache.
     */
    @Provides
    fun provideDeviceInfoCache(): DeviceInfoCache = DeviceInfoCache()
}

/**
 * An object module, so dagger calls its provider without creating a module instance.
 */
@Module
object BbposUpdateModule {
    @Provides
    fun provideBbposOtaListener(
        listener: ReaderUpdateListener,
        loggerFactory: LoggerFactory,
        shouldUploadBbposDebugLogProvider: Provider<Boolean>,
    ): BbposOtaListener = BbposOtaListener(listener, loggerFactory, shouldUploadBbposDebugLogProvider)
}
