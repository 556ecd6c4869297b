/*
 * Connecting activates the reader with the payments API, stores the session token and account id
 * it returns, activates the TtpClient and starts watching the app's lifecycle.
 * collectPaymentMethod runs the card read as a job in appScope and blocks its caller until the job
 * ends; cancelCollectPaymentMethod, the coordinator's cancel and timeout callbacks and dropLink
 * stop a read by cancelling that job. The read payment stays in collected until
 * getCollectiblePayment hands it to the confirm. The connection field and the
 * TerminalStatusManager's RECONNECTING status together decide, on backgrounding and foregrounding,
 * whether the link ends for good or is made again. Most calls block the calling thread with
 * runBlocking until the TtpClient answers.
 */
package com.stripe.stripeterminal.internal.common.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.common.ExpiringValueFactory
import com.stripe.cots.common.NfcAntennaLogger
import com.stripe.cots.common.TtpClient
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.currency.Amount
import com.stripe.hardware.audio.EmvAudioToneEmitter
import com.stripe.hardware.audio.TransactionAudioCapabilities
import com.stripe.hardware.emv.SourceType
import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.hardware.status.AudioAlertType
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.localeconfig.LocaleConfigRepository
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.extensions.supportsAutoReconnect
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.appinfo.ApplicationInformationProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.NonCardPaymentMethodData
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionLocaleRepository
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.coordinator.ReaderTransactionRepository
import com.stripe.transaction.coordinator.SummaryStateUpdater
import com.stripe.transaction.coordinator.TransactionCoordinator
import com.stripe.transaction.coordinator.TransactionSummaryDelayProvider
import com.stripe.transaction.payment.Payment
import com.stripe.transaction.payment.TtpPayment
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Tap to Pay on the phone's own NFC (or the simulated reader): activates the reader with the
 * payments API, reads cards through its [TtpClient] while the app is in the foreground, and drives
 * the reader's screens through a [TransactionCoordinator]. When the app goes to the background the
 * reader's link drops; it is made again when the app comes back, if the connection asked for that.
 */
internal class TtpAdapter(
    private val applicationInformationProvider: ApplicationInformationProvider,
    private val ttpClient: TtpClient,
    private val terminalStatusManager: TerminalStatusManager,
    private val activeConnectionTypeProvider: ActiveConnectionTypeProvider,
    private val featureFlagRepository: FeatureFlagsRepository,
    private val appScope: CoroutineScope,
    private val nfcAntennaLogger: NfcAntennaLogger,
    private val lifecycleOwner: LifecycleOwner,
    cardPresentPreflightPurgeTime: Duration,
    private val settingsRepository: SettingsRepository,
    private val transactionRepository: TransactionRepository,
    expiringValueFactory: ExpiringValueFactory,
    private val sessionTokenRepository: SessionTokenRepository,
    val localeConfigRepository: LocaleConfigRepository,
    private val transactionLocaleRepository: TransactionLocaleRepository,
    private val resourceRepository: ResourceRepository,
    private val log: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : Adapter(), ReaderTransactionRepository, EmvAudioToneEmitter, TransactionAudioCapabilities {

    /**
     * Who may still cancel a payment's last step; finished once that step is over.
     */
    class CancellationOrigin {
        /**
         * Volatile so that finish() on one thread is seen by the check in
         * handleNonCardPaymentMethodConfirmationResponse on another.
         */
        @Volatile
        var finished = false
            private set

        fun finish() {
            finished = true
        }
    }

    /**
     * Replaced by a fresh origin at each card collection; handleQrCodeNextAction passes on the
     * current one, or a new unfinished one when no collection has run yet.
     */
    val paymentCancellationOrigin = AtomicReference<CancellationOrigin?>(null)

    val appInfo: ApplicationInformationProvider.ApplicationInformation
        get() = applicationInformationProvider.appInfo

    /**
     * Empty until the first collection fills it, so the device checks do not run again for every
     * payment while a result is held.
     */
    private val preflight = expiringValueFactory.create<PreFlightChecks.Result>(cardPresentPreflightPurgeTime)

    /**
     * The coordinator gets this adapter as its tone emitter, audio capabilities and reader
     * transaction repository, so onCancelled, onTimeout and the audio methods below are its
     * callbacks; the charge summary handler always answers true, and the summary delay is
     * SUMMARY_DELAY.
     */
    private val coordinator = TransactionCoordinator(
        transactionRepository = transactionRepository,
        emvAudioToneEmitter = this,
        transactionAudioCapabilities = this,
        chargeSummaryHandler = { true },
        transactionCollectionCompletedCallback = { log.d("collection completed") },
        logger = log,
        readerTransactionRepository = this,
        transactionSummaryDelayProvider = TransactionSummaryDelayProvider(SUMMARY_DELAY),
        stateUpdater = SummaryStateUpdater(transactionRepository, appScope),
    )

    /**
     * The running card read, or null when none runs; cancelling it makes the blocked
     * collectPaymentMethod throw CANCELED.
     */
    @Volatile
    private var collection: Job? = null

    /**
     * The last payment read; it is not cleared after a confirm, so getCollectiblePayment returns
     * it again until a later successful read replaces it.
     */
    @Volatile
    private var collected: TtpPayment? = null

    /**
     * Set by connectReader and cleared on disconnect, on backgrounding without auto-reconnect, and
     * on a failed or canceled reconnect; connectReader adds the lifecycle observer only while this
     * is null, so a reconnect does not add it twice.
     */
    @Volatile
    private var connection: Pair<Reader, ConnectionConfiguration.TapToPayConnectionConfiguration>? = null

    /**
     * ON_STOP and ON_START mark the app leaving and coming back to the foreground; every other
     * event is ignored.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> onAppBackgrounded()
            Lifecycle.Event.ON_START -> onAppForegrounded()
            else -> Unit
        }
    }

    override fun adapterType(): AdapterType = AdapterType.TTP

    override val immediateRecollectForSca: Boolean = true

    /**
     * The phone itself is the one Tap to Pay reader.
     */
    override fun discoverReaders(config: DiscoveryConfiguration): List<Reader> = listOf(
        Reader(
            serialNumber = appInfo.deviceUuid.value,
            deviceType = DeviceType.TAP_TO_PAY_DEVICE,
            isSimulated = config.isSimulated,
        )
    )

    /**
     * Only a Tap to Pay configuration with the Pay use case gets past these casts; any other
     * configuration, or the Verify use case, ends in a ClassCastException rather than a
     * TerminalException.
     */
    override fun connectReader(reader: Reader, config: ConnectionConfiguration): Reader {
        val ttpConfig = config as ConnectionConfiguration.TapToPayConnectionConfiguration
        val locationId = (ttpConfig.useCase as TapUseCase.Pay).locationId
        // The payments API activation runs first; its session token is stored at once, so
        // ApiClient calls after this point are authorized with it.
        val activation = resourceRepository.activateReader(reader, locationId)
        sessionTokenRepository.sessionToken = activation.stripeSessionToken
        transactionRepository.stripeAccountId = activation.accountId
        // Blocks until the TtpClient has activated; when the API gave no country, an empty country
        // code is passed.
        val response = runBlocking {
            ttpClient.activateReaderAidlResponse(activation, this@TtpAdapter, activation.countryCode.orEmpty())
        }
        // Set only after both activations have returned, so a failure in either leaves the active
        // adapter type as it was.
        activeConnectionTypeProvider.activeConnectionType = AdapterType.TTP
        // The connected reader takes the serial number and firmware version the TtpClient reports,
        // replacing the device UUID it had from discovery, and records the location it was
        // activated at.
        val connected = reader.copy(
            serialNumber = response.serialNumber,
            locationId = locationId,
            firmwareVersion = response.firmwareVersion,
        )
        // The observer is added on the main thread, as Android's Lifecycle expects; a reconnect
        // from onAppForegrounded finds connection already set and skips this.
        if (connection == null) appScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.addObserver(lifecycleObserver) }
        connection = connected to ttpConfig
        return connected
    }

    /**
     * Clears connection first so a later ON_STOP finds nothing to reconnect; the
     * TerminalStatusManager is not told of this disconnect here.
     */
    override fun disconnectReader() {
        connection = null
        appScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
        dropLink()
    }

    /**
     * Shared by disconnect and backgrounding: a running card read is cancelled, so its
     * collectPaymentMethod throws CANCELED, and clearing the session token makes ApiClient calls
     * fail with NOT_CONNECTED_TO_READER until the next connect.
     */
    private fun dropLink() {
        collection?.cancel()
        runBlocking { ttpClient.disconnect() }
        sessionTokenRepository.sessionToken = null
        activeConnectionTypeProvider.activeConnectionType = null
    }

    /**
     * A card is read only while the app is in the foreground and the device passed its checks; the
     * check result is kept for the preflight purge time.
     */
    override fun collectPaymentMethod(collectionType: PaymentMethodCollectionType): PaymentMethodData {
        // A call while the app is not started fails at once, before the device checks run.
        if (!lifecycleOwner.lifecycle.currentState.isStartedOrLater) {
            throw TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, "Tap to Pay needs the app in the foreground.")
        }
        // The held result is used when there is one; otherwise the checks run and their result is
        // held whether it failed or not, so a failing device keeps failing without a rerun while
        // the result is held.
        val checks = preflight.get() ?: runBlocking { ttpClient.runPreFlightChecks() }.also { preflight.set(it) }
        checks.failure?.let {
            // The coordinator hears of the device failure before the exception reaches the caller.
            coordinator.onCollectionComplete(CollectionCompletedModel(PaymentCollectionResultType.DEVICE_FAILURE, TransactionType.PAYMENT))
            // An Android version that is too old gives TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION;
            // every other check failure gives TAP_TO_PAY_UNSUPPORTED_DEVICE.
            throw TerminalException(
                if (it.androidVersionTooOld) TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION else TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE,
                it.message,
            )
        }
        nfcAntennaLogger.logAntennaInfo()
        // Each collection gets a new, unfinished origin; the origin of an earlier payment is
        // replaced, not finished.
        paymentCancellationOrigin.set(CancellationOrigin())
        // The read runs as a Deferred in appScope rather than inline, so that other threads can
        // cancel it through collection while this thread waits.
        val read = appScope.async { ttpClient.collectPaymentMethod(collectionType.amount, coordinator) }
        collection = read
        // Cancelling the job makes await throw CancellationException, which becomes a CANCELED
        // TerminalException after the coordinator hears of it; other exceptions pass through
        // unchanged, and the finally clears collection in every case.
        val payment = try {
            runBlocking { read.await() }
        } catch (e: CancellationException) {
            coordinator.onCollectionComplete(CollectionCompletedModel(PaymentCollectionResultType.CANCELLED, TransactionType.PAYMENT))
            throw TerminalException(TerminalErrorCode.CANCELED, "The payment was canceled.", e)
        } finally {
            collection = null
        }
        // Stored for getCollectiblePayment, and the id of the PaymentIntent being paid goes to the
        // transaction repository.
        collected = payment
        transactionRepository.paymentIntentId = collectionType.collectiblePaymentId
        // INTERAC_PRESENT is chosen only when the card's EMV data names that source; no EMV data,
        // or any other source, gives CARD_PRESENT.
        val sourceType = payment.emvData?.let { TlvMap.toTlvMap(it).sourceType }
        return PaymentMethodData(
            if (sourceType == SourceType.INTERAC_PRESENT) PaymentMethodType.INTERAC_PRESENT else PaymentMethodType.CARD_PRESENT
        )
    }

    /**
     * Fails with CONFIRM_INVALID_PAYMENT_INTENT when no card has been read since this adapter was
     * made.
     */
    override fun getCollectiblePayment(): Payment =
        collected ?: throw TerminalException(TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT, "No payment method was collected.")

    /**
     * Blocks until the TtpClient has taken the issuer's answer.
     */
    override fun handleAuthResponse(tlv: String) {
        runBlocking { ttpClient.handleAuthResponse(tlv) }
    }

    /**
     * Does nothing when no read runs; otherwise the blocked collectPaymentMethod throws CANCELED.
     */
    override fun cancelCollectPaymentMethod() {
        collection?.cancel()
    }

    /**
     * Waits for the cardholder's answer on the reader's screen; declining cancels the payment.
     */
    override fun displaySurchargeConsent(amount: Amount, notice: String?) {
        // The coordinator completes this from its callback, and the wait has no timeout; the same
        // amount goes in both amount arguments.
        val answer = CompletableDeferred<Disposition<*>>()
        coordinator.onRequestSurchargeConsent(amount, amount, notice) { answer.complete(it) }
        // Only a Canceled disposition counts as a refusal; any other answer lets the payment go
        // on.
        if (runBlocking { answer.await() } is Disposition.Canceled) {
            throw TerminalException(TerminalErrorCode.CANCELED, "The surcharge was declined.")
        }
    }

    /**
     * A phone is never a remote reader, so this always throws.
     */
    override fun displaySurchargeConsentOnRemoteReader(amount: Amount, notice: String?) {
        throw UnsupportedOperationException("A Tap to Pay reader is not a remote reader")
    }

    override suspend fun handleQrCodeNextAction(
        paymentIntent: PaymentIntent,
        qrCodeDisplayData: QrCodeDisplayData,
        downloadImageAssetFromUrl: suspend (String) -> kotlin.Result<okio.ByteString>,
        onComplete: () -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) {
        // The inner call reports failure only through onFailure; this flag makes onComplete run
        // only when no failure was reported, and if the inner call throws, neither callback runs.
        var failed = false
        handleQrCodeNextAction(
            imageDownloader = downloadImageAssetFromUrl,
            qrCodeDisplayData = qrCodeDisplayData,
            cancellationOrigin = paymentCancellationOrigin.get() ?: CancellationOrigin(),
            onFailure = {
                failed = true
                onFailure(it)
            },
        )
        if (!failed) onComplete()
    }

    suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData,
        cancellationOrigin: CancellationOrigin,
    ): TtpHandleNonCardPaymentMethodConfirmationResponse {
        // Once the origin is finished the confirmation is refused with CANCELED before it reaches
        // the TtpClient.
        if (cancellationOrigin.finished) {
            throw TerminalException(TerminalErrorCode.CANCELED, "The payment was canceled.")
        }
        return ttpClient.nonCardConfirmationAidlResponse(data)
    }

    private fun onAppBackgrounded() {
        // Does nothing when no reader is connected; otherwise the link is always dropped, and then
        // the connection either ends for good or a reconnect is announced and left waiting for
        // ON_START.
        val (reader, config) = connection ?: return
        dropLink()
        // Without auto-reconnect the connection is forgotten, the observer removed, and the status
        // manager reports the disconnect, which calls the app's reader listener with onDisconnect.
        if (!config.supportsAutoReconnect) {
            connection = null
            appScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
            terminalStatusManager.reportReaderDisconnected(DisconnectReason.UNKNOWN)
            return
        }
        // RECONNECTING is what onAppForegrounded checks, so the reconnect itself waits for the app
        // to come back.
        terminalStatusManager.reconnecting()
        // The Cancelable handed to the app counts as completed once the status has left
        // RECONNECTING, whether by success, failure or cancel.
        config.tapToPayReaderListener?.onReaderReconnectStarted(reader, object : Cancelable {
            override val isCompleted: Boolean
                get() = terminalStatusManager.connectionStatus != com.stripe.stripeterminal.external.models.ConnectionStatus.RECONNECTING

            // Cancelling ends the reconnect as a failure would: the connection is forgotten, the
            // observer removed and the app told through onReaderReconnectFailed; the callback then
            // succeeds at once.
            override fun cancel(callback: Callback) {
                connection = null
                appScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
                terminalStatusManager.reportReaderReconnectFailed(DisconnectReason.UNKNOWN)
                callback.onSuccess()
            }
        }, DisconnectReason.UNKNOWN)
    }

    private fun onAppForegrounded() {
        // ON_START is ignored when nothing is connected, when the app is no longer started, or
        // when no reconnect is pending, as on the first ON_START after a connect.
        val (reader, config) = connection ?: return
        if (!lifecycleOwner.lifecycle.currentState.isStartedOrLater) return
        if (terminalStatusManager.connectionStatus != com.stripe.stripeterminal.external.models.ConnectionStatus.RECONNECTING) return
        // The reconnect runs in appScope rather than in the lifecycle callback because
        // connectReader blocks on the payments API and the TtpClient; on success the status
        // manager stores the reader and notifies CONNECTED before the app hears
        // onReaderReconnectSucceeded.
        appScope.launch {
            try {
                val connected = connectReader(reader, config)
                terminalStatusManager.connected(connected, config.tapToPayReaderListener)
                config.tapToPayReaderListener?.onReaderReconnectSucceeded(connected)
            } catch (e: TerminalException) {
                log.w(e, "reconnect failed")
                connection = null
                appScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
                terminalStatusManager.reportReaderReconnectFailed(DisconnectReason.UNKNOWN)
            }
        }
    }

    /**
     * A cancel and a timeout from the coordinator both cancel the running read, so
     * collectPaymentMethod throws CANCELED for either.
     */
    override fun onCancelled() {
        collection?.cancel()
    }

    override fun onTimeout() {
        collection?.cancel()
    }

    /** The phone's Tap to Pay screen plays no payment tones of its own. */
    override fun shouldPlayPaymentsAudioTones(): Boolean = false

    /**
     * No tone is played, in line with shouldPlayPaymentsAudioTones answering false.
     */
    override fun emitAudioTone(audioAlertType: AudioAlertType) {}

    private companion object {
        /**
         * Given to the coordinator's TransactionSummaryDelayProvider.
         */
        val SUMMARY_DELAY = 3.seconds
    }
}
