/*
 * Wires the TTP stack into Dagger, starting from one singleton Boolean that says whether the app's
 * manifest declares the `TtpService` class. Both client providers return null when that flag is
 * false. `createTtpAdapter` turns a null client into a null adapter, so the absence of the service
 * reaches every consumer of `TtpAdapter` as null instead of an error. When the service is present,
 * the real and simulated clients each get their own `TtpConnectionManager` but share the same kind
 * of `PreFlightChecks`. That checker depends on a key generator, which in turn depends on the
 * `StrongBoxEnforcement` binding. The two adapter providers differ only in which client they hand
 * to the shared factory.
 */
package com.stripe.stripeterminal.dagger

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.scottyab.rootbeer.RootBeer
import com.stripe.core.device.BuildValues
import com.stripe.cots.common.DefaultTtpClient
import com.stripe.cots.common.ExpiringValueFactory
import com.stripe.cots.common.NfcAntennaLogger
import com.stripe.cots.common.SimulatedTtpClient
import com.stripe.cots.common.TtpClient
import com.stripe.cots.common.TtpConnectionManager
import com.stripe.cots.common.compatibility.AndroidPreFlightKeyGenerator
import com.stripe.cots.common.compatibility.DefaultStrongBoxEnforcement
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.cots.common.compatibility.PreFlightKeyGenerator
import com.stripe.cots.common.compatibility.StrongBoxEnforcement
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.IsTtpIncluded
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.localeconfig.LocaleConfigRepository
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository
import com.stripe.stripeterminal.internal.common.adapter.TtpAdapter
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.terminal.appinfo.ApplicationInformationProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionLocaleRepository
import com.stripe.transaction.TransactionRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The module keeps no fields of its own, so every provider here depends only on its parameters and
 * on the scope annotation it carries.
 */
@Module
internal class TtpModule {

    /**
     * Unscoped, so each injection site gets a new `TtpAdapter`, while the `DefaultTtpClient`
     * inside it is the singleton below. The result is null whenever that client is null, that is,
     * whenever the service is not declared.
     */
    @Provides
    fun provideTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        defaultTtpClient: DefaultTtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        @AppScope appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        loggerFactory: LoggerFactory,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
    ): TtpAdapter? = createTtpAdapter(
        applicationInformationProvider = applicationInformationProvider,
        ttpClient = defaultTtpClient,
        terminalStatusManager = terminalStatusManager,
        activeConnectionTypeProvider = activeConnectionTypeProvider,
        featureFlagsRepository = featureFlagsRepository,
        appScope = appScope,
        nfcAntennaLogger = nfcAntennaLogger,
        settingsRepository = settingsRepository,
        transactionRepository = transactionRepository,
        expiringValueFactory = expiringValueFactory,
        sessionTokenRepository = sessionTokenRepository,
        localeConfigRepository = localeConfigRepository,
        transactionLocaleRepository = transactionLocaleRepository,
        resourceRepository = resourceRepository,
        loggerFactory = loggerFactory,
    )

    @Provides
    @SimulatedTtpAdapter
    fun provideSimulatedTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        simulatedTtpClient: SimulatedTtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        @AppScope appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        loggerFactory: LoggerFactory,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
    ): TtpAdapter? = createTtpAdapter(
        applicationInformationProvider = applicationInformationProvider,
        ttpClient = simulatedTtpClient,
        terminalStatusManager = terminalStatusManager,
        activeConnectionTypeProvider = activeConnectionTypeProvider,
        featureFlagsRepository = featureFlagsRepository,
        appScope = appScope,
        nfcAntennaLogger = nfcAntennaLogger,
        settingsRepository = settingsRepository,
        transactionRepository = transactionRepository,
        expiringValueFactory = expiringValueFactory,
        sessionTokenRepository = sessionTokenRepository,
        localeConfigRepository = localeConfigRepository,
        transactionLocaleRepository = transactionLocaleRepository,
        resourceRepository = resourceRepository,
        loggerFactory = loggerFactory,
    )

    @Provides
    @Singleton
    @IsTtpIncluded
    fun isTtpAdapterIncluded(
        @ForApplication context: Context
    ): Boolean {
        // The `getPackageInfo` overload that takes int flags is deprecated on newer Android API
        // levels in favour of the `PackageInfoFlags` variant. The suppression keeps this single
        // call working across all SDK levels.
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
            .services?.any { it.name == "com.stripe.cots.aidlservice.TtpService" }
            ?: false
    }

    /**
     * Exposes `DefaultStrongBoxEnforcement` under its interface, so `AndroidPreFlightKeyGenerator`
     * depends only on `StrongBoxEnforcement`. Swapping the implementation means changing just this
     * return value.
     */
    @Provides
    fun provideStrongBoxEnforcement(
        defaultStrongBoxEnforcement: DefaultStrongBoxEnforcement
    ): StrongBoxEnforcement =
        defaultStrongBoxEnforcement

    @Provides
    @Reusable
    fun providePreFlightKeyGenerator(
        @ForApplication applicationContext: Context,
        buildValues: BuildValues,
        strongBoxEnforcement: StrongBoxEnforcement,
        loggerFactory: LoggerFactory
    ): PreFlightKeyGenerator {
        return AndroidPreFlightKeyGenerator(
            applicationContext = applicationContext,
            sdkInt = buildValues.sdkInt,
            strongBoxEnforcement = strongBoxEnforcement,
            log = loggerFactory.create(PreFlightKeyGenerator::class)
        )
    }

    @Provides
    @Reusable
    fun providePreFlightChecks(
        @ForApplication applicationContext: Context,
        @AppScope appScope: CoroutineScope,
        buildValues: BuildValues,
        loggerFactory: LoggerFactory,
        keyGenerator: PreFlightKeyGenerator
    ): PreFlightChecks {
        // Every `PreFlightChecks` built here gets a fresh `RootBeer` with its own logging switched
        // off. The SDK level and ABI list come from `BuildValues`, so they can be supplied through
        // that dependency.
        return PreFlightChecks(
            applicationContext = applicationContext,
            appScope = appScope,
            rootBeer = RootBeer(applicationContext).apply { setLogging(false) },
            sdkInt = buildValues.sdkInt,
            supportedAbis = buildValues.supportedAbis,
            keyGenerator = keyGenerator,
            log = loggerFactory.create(PreFlightChecks::class)
        )
    }

    /**
     * A singleton, so the whole component shares one real client and the one connection manager it
     * owns.
     */
    @Provides
    @Singleton
    fun provideDefaultTtpClient(
        @ForApplication applicationContext: Context,
        @IsTtpIncluded isTtpIncluded: Boolean,
        preFlightChecks: PreFlightChecks,
        @IO dispatcher: CoroutineDispatcher,
        @AppScope appScope: CoroutineScope,
        loggerFactory: LoggerFactory,
        errorReporter: ErrorReporter,
    ): DefaultTtpClient? {
        // Returning before the manager is built means no connection object exists when the service
        // is absent. The unqualified `TtpAdapter` binding then also resolves to null.
        if (!isTtpIncluded) return null

        // This manager is created here and owned only by this client, marked non-simulated, with a
        // log tag that tells its messages apart from the simulated manager's.
        val ttpConnectionManager = TtpConnectionManager(
            context = applicationContext,
            ioDispatcher = dispatcher,
            appScope = appScope,
            loggerFactory = loggerFactory,
            logMessageTag = "DefaultTtpClient",
            isSimulated = false,
            errorReporter = errorReporter
        )

        // Unlike the simulated client, the real client also receives the application context and
        // its own class-tagged logger.
        return DefaultTtpClient(
            applicationContext = applicationContext,
            preFlightChecks = preFlightChecks,
            ttpConnectionManager = ttpConnectionManager,
            log = loggerFactory.create(DefaultTtpClient::class)
        )
    }

    /**
     * A singleton with the same null rule as the real client, gated by the same manifest check.
     * The simulated path is therefore also unavailable when the service is not declared.
     */
    @Provides
    @Singleton
    fun provideSimulatedTtpClient(
        @ForApplication applicationContext: Context,
        @IsTtpIncluded isTtpIncluded: Boolean,
        preFlightChecks: PreFlightChecks,
        simulatorConfigurationRepository: SimulatorConfigurationRepository,
        @IO dispatcher: CoroutineDispatcher,
        @AppScope appScope: CoroutineScope,
        loggerFactory: LoggerFactory,
        errorReporter: ErrorReporter,
    ): SimulatedTtpClient? {
        // The early return keeps a simulated connection manager from being created when the
        // service is absent.
        if (!isTtpIncluded) return null

        // This is a second manager, separate from the real client's, marked simulated and tagged
        // with its own name. The two clients never share connection state.
        val ttpConnectionManager = TtpConnectionManager(
            context = applicationContext,
            ioDispatcher = dispatcher,
            appScope = appScope,
            loggerFactory = loggerFactory,
            logMessageTag = "SimulatedTtpClient",
            isSimulated = true,
            errorReporter = errorReporter
        )

        // `emvBlobProvider` is a lambda, so the blob is read from
        // `simulatorConfigurationRepository` each time it is invoked rather than once here. A
        // later change to the simulated card is seen without rebuilding this singleton.
        return SimulatedTtpClient(
            preFlightChecks = preFlightChecks,
            emvBlobProvider = {
                simulatorConfigurationRepository.simulatorConfiguration.simulatedCard.emvBlob.blob
            },
            ttpConnectionManager = ttpConnectionManager
        )
    }

    /**
     * Unscoped with an inferred return type, so every adapter built above receives its own
     * `NfcAntennaLogger` instance.
     */
    @Provides
    fun provideNfcAntennaLogger(
        @ForApplication applicationContext: Context,
        buildValues: BuildValues,
        loggerFactory: LoggerFactory
    ) = NfcAntennaLogger(
        context = applicationContext,
        sdkInt = buildValues.sdkInt,
        log = loggerFactory.create(NfcAntennaLogger::class)
    )

    /**
     * The suppression covers a style rule about parameter count. Both adapter providers pass every
     * dependency through this single factory so that their construction cannot drift apart.
     */
    @Suppress("LongParameterList")
    private fun createTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        ttpClient: TtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
        loggerFactory: LoggerFactory,
    ): TtpAdapter? =
        ttpClient?.let {
            // Inside `let` the client is non-null, so the adapter is only built when a client
            // exists. `ProcessLifecycleOwner.get()` ties the adapter to the whole app's foreground
            // and background state rather than to any one activity. The card-present preflight
            // purge time is fixed here at 60 seconds and applies to both the real and simulated
            // adapters.
            TtpAdapter(
                applicationInformationProvider = applicationInformationProvider,
                ttpClient = ttpClient,
                terminalStatusManager = terminalStatusManager,
                activeConnectionTypeProvider = activeConnectionTypeProvider,
                featureFlagRepository = featureFlagsRepository,
                appScope = appScope,
                nfcAntennaLogger = nfcAntennaLogger,
                lifecycleOwner = ProcessLifecycleOwner.get(),
                cardPresentPreflightPurgeTime = 60.toDuration(DurationUnit.SECONDS),
                settingsRepository = settingsRepository,
                transactionRepository = transactionRepository,
                expiringValueFactory = expiringValueFactory,
                sessionTokenRepository = sessionTokenRepository,
                localeConfigRepository = localeConfigRepository,
                transactionLocaleRepository = transactionLocaleRepository,
                resourceRepository = resourceRepository,
                log = loggerFactory.create(TtpAdapter::class)
            )
        }
}
