/*
 * Builds the repositories behind ResourceRepository. The bound ProxyResourceRepository holds both
 * the direct repository router and a remote-reader repository, and the remote-reader repository
 * depends on an ActivationAuthRepository built from connection tokens and locally stored session
 * tokens. The local session token store is assembled from an offline cipher, an AES key and the
 * offline database. It falls back to a no-op repository when any of these throws during setup.
 * Every provider here is a singleton, so each repository is created once per component.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.logwriter.LogWriter
import com.stripe.offlinemode.cipher.LocalSessionTokenCipher
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider
import com.stripe.offlinemode.cipher.OfflineCipherProvider
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository
import com.stripe.offlinemode.storage.OfflineDatabase
import com.stripe.offlinemode.storage.OfflineDatabaseProvider
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.AndroidLocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DefaultActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.DirectResourceRepositoryRouter
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.NoopLocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.OnlineDirectResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.RemoteReaderResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.TransactionRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.security.Key
import javax.crypto.Cipher
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dependency injection module to provide ResourceRepository implementations.
 */
@Module(
    includes = [ResourceRepositoryModule.Bindings::class],
)
internal object ResourceRepositoryModule {
    /**
     * Gives both the direct router and the remote-reader repository to the proxy, which is what
     * consumers of ResourceRepository receive through the binding below.
     */
    @Provides
    @Singleton
    fun provideProxyResourceRepository(
        remoteReaderResourceRepository: RemoteReaderResourceRepository,
        directResourceRepository: @JvmSuppressWildcards DirectResourceRepositoryRouter,
    ): ProxyResourceRepository =
        ProxyResourceRepository(
            directResourceRepository = directResourceRepository,
            remoteReaderResourceRepository = remoteReaderResourceRepository,
        )

    /**
     * Receives the ActivationAuthRepository provided further down, so this repository shares that
     * singleton with every other consumer of it.
     */
    @Provides
    @Singleton
    fun provideRemoteReaderResourceRepository(
        proxyRemoteReaderController: ProxyRemoteReaderController,
        activationAuthRepository: ActivationAuthRepository,
        loggerFactory: LoggerFactory,
    ): RemoteReaderResourceRepository {
        return RemoteReaderResourceRepository(
            proxyRemoteReaderController,
            activationAuthRepository,
            loggerFactory,
        )
    }

    /**
     * Passes each dependency through by name. The offline discrete health logger is typed with the
     * offline domain, the discrete scope and their builders, so the graph needs a binding for
     * exactly that HealthLogger parameterization.
     */
    @Provides
    @Singleton
    fun provideOnlineDirectResourceRepository(
        apiClient: ApiClient,
        chargeAttemptManager: ChargeAttemptManager,
        statusManager: TerminalStatusManager,
        transactionRepository: TransactionRepository,
        connectionTokenRepository: ConnectionTokenRepository,
        apiRequestFactory: ApiRequestFactory,
        offlineConfigHelper: OfflineConfigHelper,
        offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
        logWriter: LogWriter,
        @IO dispatcher: CoroutineDispatcher,
        readerActivationInfoProvider: ReaderActivationInfoProvider,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        loggerFactory: LoggerFactory,
    ): OnlineDirectResourceRepository = OnlineDirectResourceRepository(
        apiClient = apiClient,
        chargeAttemptManager = chargeAttemptManager,
        statusManager = statusManager,
        transactionRepository = transactionRepository,
        connectionTokenRepository = connectionTokenRepository,
        apiRequestFactory = apiRequestFactory,
        offlineConfigHelper = offlineConfigHelper,
        offlineDiscreteLogger = offlineDiscreteLogger,
        logWriter = logWriter,
        dispatcher = dispatcher,
        readerActivationInfoProvider = readerActivationInfoProvider,
        activeConnectionTypeProvider = activeConnectionTypeProvider,
        loggerFactory = loggerFactory,
    )

    @Singleton
    @Provides
    fun provideLocalSessionTokenRepository(
        offlineDatabaseProvider: OfflineDatabaseProvider,
        cipherProvider: OfflineCipherProvider,
        keyProvider: OfflineAesKeyProvider,
        offlineKeyValueStore: OfflineKeyValueStore,
        loggerFactory: LoggerFactory,
    ): LocalSessionTokenRepository {
        // The logger is created before the try block so that the same logger serves both the real
        // repository and the warning written on failure.
        val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> = loggerFactory.create(AndroidLocalSessionTokenRepository::class)
        return try {
            // If either the cipher provider or the key provider throws, the catch below returns
            // the no-op repository before the offline database is touched.
            val cipher: Cipher = cipherProvider.get()
            val key: Key = keyProvider.get()
            // The database is only opened after the cipher and key were obtained.
            val offlineDatabase: OfflineDatabase by offlineDatabaseProvider
            // Because offlineDatabase is a delegated local, it is read through the provider's
            // getValue, first here when the DAO is requested. Any exception from getValue or from
            // localSessionTokenDao() is therefore caught below as well.
            AndroidLocalSessionTokenRepository(
                localSessionTokenDao = offlineDatabase.localSessionTokenDao(),
                cipher = LocalSessionTokenCipher(cipher, key),
                offlineKeyValueStore = offlineKeyValueStore,
                logger = logger,
            )
        } catch (e: Exception) {
            // Any Exception lands here, not only crypto errors. The failure is logged as a warning
            // and not rethrown, so component creation continues and callers receive a repository
            // with no local session tokens.
            logger.w(e, "Failed to initialize LocalSessionTokenRepository, local session tokens will be unavailable")
            NoopLocalSessionTokenRepository()
        }
    }

    /**
     * The offline-mode flag is passed as a lambda rather than a value, so
     * DefaultActivationAuthRepository reads
     * simulatedOfflineModeRepository.configuration.sdkOfflineMode each time it invokes the lambda,
     * instead of capturing the setting at construction.
     */
    @Provides
    @Singleton
    fun provideActivationAuthRepository(
        connectionTokenRepository: ConnectionTokenRepository,
        localSessionTokenRepository: LocalSessionTokenRepository,
        simulatedOfflineModeRepository: SimulatedOfflineModeRepository,
        loggerFactory: LoggerFactory,
    ): ActivationAuthRepository = DefaultActivationAuthRepository(
        connectionTokenRepository,
        localSessionTokenRepository,
        { simulatedOfflineModeRepository.configuration.sdkOfflineMode },
        loggerFactory,
    )

    @Module
    interface Bindings {
        // Makes the proxy the one implementation injected wherever ResourceRepository is
        // requested.
        @Binds
        fun bindResourceRepository(proxyResourceRepository: ProxyResourceRepository): ResourceRepository
    }
}
