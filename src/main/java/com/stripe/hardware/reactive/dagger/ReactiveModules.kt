/*
 * Dagger modules that bind the reactive reader's configuration handler and its listeners.
 * ConfigurationHandler is built from six injected dependencies, one of them the
 * ReactiveConfigurationListener that this same module makes from a CoroutineScope. The reader
 * update listener is made the same way from a CoroutineScope. No provider here carries a scope
 * annotation, so Dagger calls each one anew for every injection.
 */
package com.stripe.hardware.reactive.dagger

import com.stripe.core.hardware.reactive.emv.ConfigurationHandler
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.device.DeviceInfoRepository
import com.stripe.hardware.emv.DomesticDebitAidsParser
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
object ReaderConfigurationModule {
    @Provides
    fun provideConfigurationHandler(
        configurationUpdateController: ReaderConfigurationUpdateController,
        deviceInfoRepository: DeviceInfoRepository,
        configListener: ReactiveConfigurationListener,
        transactionRepository: CoreTransactionRepository,
        domesticDebitAidsParser: DomesticDebitAidsParser,
        loggerFactory: LoggerFactory,
    ): ConfigurationHandler = ConfigurationHandler(
        configurationUpdateController, deviceInfoRepository, configListener, transactionRepository, domesticDebitAidsParser, loggerFactory,
    )

    /**
     * The JvmName gives the method the module-suffixed JVM name that Kotlin uses for internal
     * members. The listener it returns is the one passed into provideConfigurationHandler.
     */
    @Provides
    @JvmName("provideReactiveConfigurationListener\$kmpcore_hardware_reactive_wiring")
    fun provideReactiveConfigurationListener(appScope: CoroutineScope): ReactiveConfigurationListener = ReactiveConfigurationListener(appScope)
}

@Module
object ReaderUpdateListenerModule {
    /**
     * The listener gets whatever CoroutineScope the graph binds without a qualifier.
     */
    @Provides
    fun provideReactiveReaderUpdateListener(coroutineScope: CoroutineScope): ReactiveReaderUpdateListener =
        ReactiveReaderUpdateListener(coroutineScope)
}
