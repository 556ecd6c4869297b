/*
 * Builds and holds the SDK's object graph for one process and exposes the payment calls an app
 * makes. Properties are wired in declaration order: logging, repositories, the payments API
 * client, the client-log pipeline and the online and offline resource repositories. The init block
 * then starts log dispatch and builds the real and simulated Tap to Pay adapters. discoverReaders
 * picks one of those adapters and stores it on success, and connectReader and processPaymentIntent
 * read the stored adapter and enqueue operations on the shared executor. Work runs on appScope,
 * and the companion keeps the single instance that init creates.
 */
package com.stripe.stripeterminal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import com.stripe.batchdispatcher.PeriodicScheduler
import com.stripe.cancelintent.CancelIntentManager
import com.stripe.core.sqldelight.dagger.AndroidSqlDelightModule
import com.stripe.core.sqldelight.dagger.AndroidSqlDelightModule_ProvideRunDbOperationFactory
import com.stripe.core.sqldelight.dagger.AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory
import com.stripe.core.sqldelight.dagger.AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory
import com.stripe.crpcclient.CrpcClient
import com.stripe.jvmcore.client.dagger.AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory
import com.stripe.jvmcore.client.dagger.ClientLoggerModule_ProvideKmpClientLoggerApiFactory
import com.stripe.localeconfig.AcceptLanguageHeaderProvider
import okhttp3.OkHttpClient
import com.stripe.jvmcore.clientlogger.dagger.ObservabilityDataModule
import com.stripe.logwriter.AndroidLog
import com.stripe.monitorlogsystem.DefaultOnDiskMonitorLogRepository
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemDbSurface
import com.stripe.core.connectivity.dagger.ConnectivityModule_ProvideIsNetworkAvailableProviderFactory
import com.stripe.core.device.BuildValuesFactory
import com.stripe.core.device.dagger.BuildValuesModule
import com.stripe.core.device.dagger.BuildValuesModule_ProvideBuildValuesFactory
import com.stripe.cots.common.ExpiringValueFactory_Factory
import com.stripe.cots.common.compatibility.DefaultStrongBoxEnforcement_Factory
import com.stripe.jvmcore.environment.LegacyStripeVersionHeaderProvider
import com.stripe.jvmcore.environment.UserAgentProvider
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.localeconfig.LocaleConfigRepository
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.stripeterminal.dagger.DefaultConnectionTokenManagementModule
import com.stripe.stripeterminal.dagger.ResourceRepositoryModule
import com.stripe.stripeterminal.dagger.TtpModule
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.OfflineListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineOrOfflineId
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.terminalsession.Confirmable
import com.stripe.stripeterminal.internal.common.terminalsession.DefaultReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.DefaultTerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalCancelable
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.UpdatePaymentIntentParamRepository
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivateReaderOperationFactory
import com.stripe.stripeterminal.internal.common.terminalsession.activate.BackgroundReaderActivator
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.stripeterminal.internal.common.terminalsession.payment.CollectPaymentMethodOperation
import com.stripe.stripeterminal.internal.common.terminalsession.payment.ConfirmPaymentIntentOperation
import com.stripe.stripeterminal.internal.common.terminalsession.plus
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.terminal.appinfo.ApplicationInformationProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.CancelableOperationEventListener
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.uuid.UuidGenerator
import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider
import com.stripe.offlinemode.cipher.OfflineCipherProvider
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository
import com.stripe.offlinemode.storage.OfflineDatabaseProvider
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.transaction.TransactionLocaleRepository
import com.stripe.transaction.dagger.AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory
import com.stripe.transaction.dagger.CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory
import com.stripe.transaction.dagger.SettingsModule_ProvideDefaultSettingsRepositoryFactory
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The SDK's entry point: set up once per process with [init], then reached through [getInstance].
 * It builds the SDK's parts the way its modules and factories provide them; the payments API is
 * the one the system property "terminal.api.url" names.
 */
class Terminal private constructor(
  context: Context,
  logLevel: LogLevel,
  tokenProvider: ConnectionTokenProvider,
  listener: TerminalListener,
  offlineListener: OfflineListener?,
  localeConfig: LocaleConfig,
) {
  private val loggerFactory = LoggerFactory(logLevel)
  private val logger = loggerFactory.create(Terminal::class)
  /**
   * SupervisorJob keeps the scope alive when one launched coroutine fails, so a failed discovery
   * or retrieval does not cancel the others. All work here runs on Dispatchers.IO.
   */
  private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val statusManager = TerminalStatusManager(listener)
  private val sessionRepository = DefaultTerminalSessionRepository(logger)
  private val exceptionHandler = TerminalOperationExceptionHandler(logger)
  /**
   * Operations from connectReader and processPaymentIntent all go through this one executor, built
   * over the session repository and exception handler that are also handed to those operations.
   */
  private val executor = TerminalOperationExecutor(sessionRepository, exceptionHandler)
  /**
   * One SharedPrefs instance backs the settings repository, the offline key-value store and the
   * application information provider.
   */
  private val sharedPrefs = SharedPrefs(context)
  private val buildValues = BuildValuesModule_ProvideBuildValuesFactory.provideBuildValues(BuildValuesModule(), BuildValuesFactory())
  private val settingsRepository = SettingsModule_ProvideDefaultSettingsRepositoryFactory.provideDefaultSettingsRepository(sharedPrefs)
  /**
   * The listener passed here is an object that overrides none of the interface's members.
   */
  private val transactionRepository = CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory.provideDefaultTransactionRepository(
    settingsRepository,
    object : CancelableOperationEventListener {},
    loggerFactory,
  )
  /**
   * One SessionTokenRepository is shared by the API client, the client logger's CrpcClient, both
   * Tap to Pay adapters and each confirm operation.
   */
  private val sessionTokenRepository = SessionTokenRepository()
  private val featureFlagsRepository = FeatureFlagsRepository()
  private val activeConnectionTypeProvider = ActiveConnectionTypeProvider()
  /**
   * The first RestClient's base URL comes from the terminal.api.url system property, read when the
   * lambda runs rather than when Terminal is built; an unset property yields an empty string.
   */
  private val apiClient = ApiClient(
    AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory.provideAuthenticatedRestClient(
      Lazy { RestClient(System.getProperty(API_URL_PROPERTY).orEmpty()) },
      UserAgentProvider("${context.packageName} Terminal/Android"),
      LegacyStripeVersionHeaderProvider(),
      transactionRepository,
      Lazy { RestClient("") },
    ),
    sessionTokenRepository,
  )
  /**
   * Fetches connection tokens from the app's tokenProvider, with the executor, timeout and clock
   * all taken from the module's defaults.
   */
  private val connectionTokenRepository = ConnectionTokenRepository(
    provider = tokenProvider,
    executor = DefaultConnectionTokenManagementModule.provideSingleThreadExecutorService(),
    timeoutMs = DefaultConnectionTokenManagementModule.provideConnectionTokenFetchTimeoutMs(),
    epochProvider = DefaultConnectionTokenManagementModule.provideEpochProvider(),
    logger = loggerFactory.create(ConnectionTokenRepository::class),
  )
  private val cancelIntentManager = CancelIntentManager()

  // Client logs: records batched in a queue file and sent to the payments API's client logger
  // service; lost records are noted by the monitor log system, kept on disk until sent.
  private val logWriter = AndroidLog
  /**
   * The CrpcClient is made only when get() is called on this Lazy. Its URL and session token go in
   * as functions, so they are read whenever those functions are called, not fixed here.
   */
  private val clientLoggerApi = ClientLoggerModule_ProvideKmpClientLoggerApiFactory.provideKmpClientLoggerApi(
    Lazy {
      CrpcClient(
        { System.getProperty(API_URL_PROPERTY).orEmpty() },
        { sessionTokenRepository.sessionToken },
        OkHttpClient.Builder()
          .addInterceptor(AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory.provideAcceptLanguageInterceptor(AcceptLanguageHeaderProvider()))
          .build(),
      )
    },
  )
  /**
   * The debug flag passed to provideRunDbOperation is true only when the app's FLAG_DEBUGGABLE bit
   * is set; Kotlin evaluates flags and FLAG_DEBUGGABLE before the != 0 comparison. clientLoggerApi
   * goes in through lazy, so it is not read until the monitor log system first asks for it.
   */
  private val monitorLogSystem = AndroidSqlDelightModule().let { sqlDelight ->
    MonitorLogSystem(
      DefaultOnDiskMonitorLogRepository(
        AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory.provideSqlDelightDriverFactory(sqlDelight, context),
        logWriter,
        AndroidSqlDelightModule_ProvideRunDbOperationFactory.provideRunDbOperation(
          sqlDelight, context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
        ),
        AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory.provideSqlDelightDatabaseFileContext(sqlDelight, context),
        InMemoryMonitorLogRepository(),
        MonitorLogSystemDbSurface(),
      ),
      lazy { clientLoggerApi },
    )
  }
  /**
   * Counts the network as available only when there is an active network and it reports connected;
   * no active network gives false.
   */
  private val isNetworkAvailable = ConnectivityModule_ProvideIsNetworkAvailableProviderFactory.provideIsNetworkAvailableProvider {
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
  }
  /**
   * One scheduler on appScope with a 60-second period drives both the batch dispatcher below and
   * the monitor log upload scheduled in init.
   */
  private val clientLogScheduler = PeriodicScheduler(appScope, CLIENT_LOG_PERIOD_MS)
  /**
   * The collector is given the app's files directory, the monitor log system and an error lambda
   * that only logs a warning. The tape dispatcher gets the client logger API, the network check
   * and the monitor log system.
   */
  private val observabilityDataDispatcher = ObservabilityDataModule().let { module ->
    module.provideBatchDispatcher(
      logWriter,
      module.provideClientLoggerObservabilityDataCollector(
        logWriter, Lazy { context.filesDir }, { e -> logger.w(e, "client log queue failed") }, monitorLogSystem,
      ),
      module.providesTapeObservabilityDataDispatcher(Lazy { clientLoggerApi }, Dispatchers.IO, isNetworkAvailable, monitorLogSystem),
      clientLogScheduler,
    )
  }
  private val updatePaymentIntentParamRepository = UpdatePaymentIntentParamRepository()
  /**
   * Each health metric becomes its own ObservabilityData with a fresh random uuid, the event name
   * health_metric, the given tags and the metric. event_data and search_indices are left null, and
   * the record goes to the batch dispatcher.
   */
  private val healthLoggerBuilder = HealthLoggerBuilder({ metric, tags ->
    observabilityDataDispatcher.log(ObservabilityData(UuidGenerator.RANDOM.generate(), HEALTH_METRIC_EVENT, tags, health_metric = metric))
  })

  // PaymentIntents and reader activations: online on the payments API; remote readers (none here)
  // are activated with a connection token, or offline with the session token kept for them.
  private val resourceRepository = ResourceRepositoryModule.provideProxyResourceRepository(
    ResourceRepositoryModule.provideRemoteReaderResourceRepository(
      ProxyRemoteReaderController(),
      ResourceRepositoryModule.provideActivationAuthRepository(
        connectionTokenRepository,
        ResourceRepositoryModule.provideLocalSessionTokenRepository(
          OfflineDatabaseProvider(context), OfflineCipherProvider(), OfflineAesKeyProvider(), OfflineKeyValueStore(sharedPrefs), loggerFactory,
        ),
        SimulatedOfflineModeRepository(),
        loggerFactory,
      ),
      loggerFactory,
    ),
    ResourceRepositoryModule.provideOnlineDirectResourceRepository(
      apiClient, ChargeAttemptManager(), statusManager, transactionRepository, connectionTokenRepository, ApiRequestFactory(),
      OfflineConfigHelper(),
      healthLoggerBuilder.DomainedBuilder(OfflineDomain::class.java, OfflineDomain.Builder::class.java) { offline = it }
        .ScopedBuilder(DiscreteScope::class.java, DiscreteScope.Builder::class.java) { discrete = it }.build(),
      logWriter, Dispatchers.IO, ReaderActivationInfoProvider(), activeConnectionTypeProvider, loggerFactory,
    ).let { online -> { online } },
  )

  /**
   * Either adapter may be null, and discoverReaders treats a null one as Tap to Pay not being in
   * the app. Both are assigned once, in init.
   */
  private val ttpAdapter: Adapter?
  private val simulatedTtpAdapter: Adapter?

  init {
    // Starts the batch dispatcher during construction, before any SDK call can reach this
    // instance.
    observabilityDataDispatcher.start()
    // Every period, the scheduler also asks the monitor log system to upload what it holds.
    clientLogScheduler.schedule { monitorLogSystem.upload() }
    val ttpModule = TtpModule()
    val errorReporter = ErrorReporter(loggerFactory.create(ErrorReporter::class))
    // Checked once here and handed to both Tap to Pay clients.
    val isTtpIncluded = ttpModule.isTtpAdapterIncluded(context)
    val preFlightChecks = ttpModule.providePreFlightChecks(
      context, appScope, buildValues, loggerFactory,
      ttpModule.providePreFlightKeyGenerator(
        context, buildValues, ttpModule.provideStrongBoxEnforcement(DefaultStrongBoxEnforcement_Factory.newInstance(buildValues)), loggerFactory,
      ),
    )
    val appInfo = ApplicationInformationProvider(context, sharedPrefs)
    val nfcAntennaLogger = ttpModule.provideNfcAntennaLogger(context, buildValues, loggerFactory)
    // Timestamps come from System.currentTimeMillis, passed as a function reference.
    val expiringValueFactory = ExpiringValueFactory_Factory.newInstance(appScope, System::currentTimeMillis)
    val localeConfigRepository = LocaleConfigRepository(localeConfig)
    val transactionLocaleRepository = TransactionLocaleRepository()
    // The real and simulated adapters get the same arguments except their client; the simulated
    // client also takes a SimulatorConfigurationRepository.
    ttpAdapter = ttpModule.provideTtpAdapter(
      appInfo,
      ttpModule.provideDefaultTtpClient(context, isTtpIncluded, preFlightChecks, Dispatchers.IO, appScope, loggerFactory, errorReporter),
      statusManager, activeConnectionTypeProvider, featureFlagsRepository, appScope, nfcAntennaLogger, loggerFactory,
      settingsRepository, transactionRepository, expiringValueFactory, sessionTokenRepository, localeConfigRepository,
      transactionLocaleRepository, resourceRepository,
    )
    simulatedTtpAdapter = ttpModule.provideSimulatedTtpAdapter(
      appInfo,
      ttpModule.provideSimulatedTtpClient(
        context, isTtpIncluded, preFlightChecks, SimulatorConfigurationRepository(), Dispatchers.IO, appScope, loggerFactory, errorReporter,
      ),
      statusManager, activeConnectionTypeProvider, featureFlagsRepository, appScope, nfcAntennaLogger, loggerFactory,
      settingsRepository, transactionRepository, expiringValueFactory, sessionTokenRepository, localeConfigRepository,
      transactionLocaleRepository, resourceRepository,
    )
  }

  /** The adapter of the readers discovered last. */
  @Volatile
  private var adapter: Adapter? = null

  /**
   * Reads the status manager's value on each access; nothing is cached here.
   */
  val connectionStatus: ConnectionStatus
    get() = statusManager.connectionStatus

  /**
   * Tap to Pay discovers the phone itself, or the simulated reader when [config] asks for it.
   */
  fun discoverReaders(
    config: DiscoveryConfiguration,
    discoveryListener: DiscoveryListener,
    callback: Callback,
  ): Cancelable {
    // Chosen on the calling thread from isSimulated, before the coroutine starts.
    val chosen = if (config.isSimulated) simulatedTtpAdapter else ttpAdapter
    // Every callback of this call runs inside this coroutine on Dispatchers.IO, not on the
    // caller's thread. If the job is cancelled before its body starts, none of them runs.
    val job = appScope.launch {
      // The two early failures return before discovering() is called, so they need no
      // discoveryEnded().
      if (config !is DiscoveryConfiguration.TapToPayDiscoveryConfiguration) {
        callback.onFailure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "This app connects Tap to Pay readers only."))
        return@launch
      }
      if (chosen == null) {
        callback.onFailure(TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, "This app does not include Tap to Pay."))
        return@launch
      }
      statusManager.discovering()
      try {
        val readers = chosen.discoverReaders(config)
        // If the job was cancelled while discovery ran, this throws CancellationException, so the
        // adapter is not stored and neither the listener nor the callback hears of the readers.
        ensureActive()
        // Stored only after a discovery that finished uncancelled; a failed or cancelled discovery
        // leaves the adapter from an earlier one in place.
        adapter = chosen
        statusManager.discoveryEnded()
        discoveryListener.onUpdateDiscoveredReaders(readers)
        callback.onSuccess()
      } catch (e: TerminalException) {
        statusManager.discoveryEnded()
        callback.onFailure(e)
      } catch (e: CancellationException) {
        statusManager.discoveryEnded()
        throw e
      }
    }
    return object : Cancelable {
      override val isCompleted: Boolean
        get() = job.isCompleted

      /**
       * Reports success as soon as cancel is requested, before the coroutine has finished
       * unwinding. A finished job, whether it succeeded, failed or was cancelled, gives
       * CANCEL_FAILED.
       */
      override fun cancel(callback: Callback) {
        if (job.isCompleted) {
          callback.onFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, "There is nothing to cancel."))
        } else {
          job.cancel()
          callback.onSuccess()
        }
      }
    }
  }

  /**
   * Activates the reader with the payments API for the connection's location and connects it.
   */
  fun connectReader(reader: Reader, config: ConnectionConfiguration, connectionCallback: ReaderCallback) {
    // Read once into a local, so a discovery finishing meanwhile cannot change the adapter this
    // call uses. Without a prior successful discovery, the callback fails with
    // NOT_CONNECTED_TO_READER on the caller's thread.
    val adapter = adapter
      ?: return connectionCallback.onFailure(TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "Discover readers before connecting one."))
    if (config !is ConnectionConfiguration.TapToPayConnectionConfiguration) {
      return connectionCallback.onFailure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "This app connects Tap to Pay readers only."))
    }
    // A new reader session and activation factory are made for each call, both built on the
    // adapter read above.
    val readerSession = DefaultReaderSession(statusManager, adapter)
    val factory = ActivateReaderOperationFactory(
      logger, sessionRepository, BackgroundReaderActivator(adapter, statusManager, connectionCallback), executor, readerSession,
    )
    // This call returns once the operation is queued; connectionCallback is handed only to the
    // BackgroundReaderActivator.
    executor.enqueueOperation(factory.createActivateReaderOp(reader, config))
  }

  fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
    // Runs on Dispatchers.IO. Only a TerminalException is passed to callback.onFailure; other
    // exceptions leave the coroutine without a callback.
    appScope.launch {
      try {
        callback.onSuccess(resourceRepository.retrievePaymentIntent(clientSecret))
      } catch (e: TerminalException) {
        callback.onFailure(e)
      }
    }
  }

  /**
   * Reads the card on the connected reader, then confirms the PaymentIntent with it.
   */
  fun processPaymentIntent(
    paymentIntent: PaymentIntent,
    collectConfig: CollectPaymentIntentConfiguration,
    confirmConfig: ConfirmPaymentIntentConfiguration,
    callback: PaymentIntentCallback,
  ): Cancelable {
    // The same single read of the volatile adapter as in connectReader.
    val adapter = adapter
    // Both checks report through the callback synchronously and return Completed, so nothing is
    // enqueued for a missing reader or for a PaymentIntent without a usable id.
    val id = try {
      if (adapter == null) throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected.")
      paymentIntent.requireOnlineOrOfflineId()
    } catch (e: TerminalException) {
      callback.onFailure(e)
      return Completed()
    }
    val confirmable = Confirmable(id, paymentIntent)
    // adapter!! cannot fail here, as the null case threw above. After it, the compiler treats
    // adapter as non-null, which lets ConfirmPaymentIntentOperation take it unwrapped.
    val collect = CollectPaymentMethodOperation(
      confirmable, callback, adapter!!, statusManager, transactionRepository, exceptionHandler, logger, sessionRepository,
    )
    // Surcharge, consent and return URL are always null from this entry point.
    val confirm = ConfirmPaymentIntentOperation(
      confirmablePaymentIntent = confirmable,
      amountSurcharge = null,
      surchargeConsentCollection = null,
      surchargeConsentNotice = null,
      returnUrl = null,
      callback = callback,
      featureFlagsProvider = ReaderFeatureFlagsProvider(featureFlagsRepository),
      transactionRepository = transactionRepository,
      settingsRepository = settingsRepository,
      adapter = adapter,
      resourceRepository = resourceRepository,
      statusManager = statusManager,
      updatePaymentIntentParamRepository = updatePaymentIntentParamRepository,
      cancelIntentManager = cancelIntentManager,
      exceptionHandler = exceptionHandler,
      logger = logger,
      repository = sessionRepository,
      componentHealthLogger = ComponentHealthLogger(loggerFactory.create(ComponentHealthLogger::class)),
      nextActionsImageProvider = NextActionsImageProvider(),
      apiClient = apiClient,
      proxyResourceRepository = resourceRepository,
      backgroundScope = appScope,
      sessionTokenRepository = sessionTokenRepository,
    )
    // The imported plus joins collection and confirmation into one operation that is queued once;
    // both halves were given the same callback.
    val operation = collect + confirm
    executor.enqueueOperation(operation)
    return object : Cancelable {
      override val isCompleted: Boolean
        get() = operation.isCompleted()

      // The cast requires the joined operation to be a TerminalCancelable; otherwise a
      // ClassCastException follows.
      override fun cancel(callback: Callback) {
        (operation as TerminalCancelable).startCancel(callback)
      }
    }
  }

  /**
   * Stands for a call that failed before any work was queued: it is always complete, and every
   * cancel fails with CANCEL_FAILED.
   */
  private class Completed : Cancelable {
    override val isCompleted: Boolean = true

    override fun cancel(callback: Callback) {
      callback.onFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, "There is nothing to cancel."))
    }
  }

  companion object {
    /**
     * Read as the base URL by both the REST client and the client logger's CrpcClient.
     */
    private const val API_URL_PROPERTY = "terminal.api.url"
    /**
     * 60_000 ms gives one minute between scheduled client-log runs.
     */
    private const val CLIENT_LOG_PERIOD_MS = 60_000L
    /**
     * The event_name given to every health-metric record.
     */
    private const val HEALTH_METRIC_EVENT = "health_metric"

    /**
     * Written only under the companion's lock in init, and volatile so that isInitialized and
     * getInstance on other threads see it without locking.
     */
    @Volatile
    private var instance: Terminal? = null

    @JvmStatic
    fun isInitialized(): Boolean = instance != null

    /**
     * Sets the SDK up; a second call fails, as the SDK lives once per process.
     */
    @JvmStatic
    @Throws(TerminalException::class)
    fun init(
      context: Context,
      logLevel: LogLevel,
      tokenProvider: ConnectionTokenProvider,
      listener: TerminalListener,
      offlineListener: OfflineListener?,
      localeConfig: LocaleConfig = LocaleConfig.CardLanguagePreferenceIfAvailable,
    ): Terminal = synchronized(this) {
      // Checked and set under the same lock, so two threads racing into init make one instance and
      // the loser gets a TerminalException.
      if (instance != null) {
        throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Terminal is already initialized")
      }
      // Uses the application context, so the instance does not hold on to the Activity or other
      // context it was given.
      Terminal(context.applicationContext, logLevel, tokenProvider, listener, offlineListener, localeConfig)
        .also { instance = it }
    }

    /**
     * Throws IllegalStateException until init has returned successfully.
     */
    @JvmStatic
    fun getInstance(): Terminal =
      instance ?: throw IllegalStateException("Terminal.init must be called before Terminal.getInstance")
  }
}
