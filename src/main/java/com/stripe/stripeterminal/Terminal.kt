package com.stripe.stripeterminal

import android.content.Context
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
import com.stripe.stripeterminal.log.LogLevel

/**
 * The SDK's entry point: set up once per process with [init], then reached through [getInstance].
 */
class Terminal private constructor(
  private val context: Context,
  private val logLevel: LogLevel,
  private val tokenProvider: ConnectionTokenProvider,
  private val listener: TerminalListener,
  private val offlineListener: OfflineListener?,
  private val localeConfig: LocaleConfig,
) {
  @Volatile
  var connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED
    private set

  fun discoverReaders(
    config: DiscoveryConfiguration,
    discoveryListener: DiscoveryListener,
    callback: Callback,
  ): Cancelable = TODO("collect path")

  fun connectReader(reader: Reader, config: ConnectionConfiguration, connectionCallback: ReaderCallback) {
    TODO("collect path")
  }

  fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
    TODO("collect path")
  }

  fun processPaymentIntent(
    paymentIntent: PaymentIntent,
    collectConfig: CollectPaymentIntentConfiguration,
    confirmConfig: ConfirmPaymentIntentConfiguration,
    callback: PaymentIntentCallback,
  ): Cancelable = TODO("collect path")

  companion object {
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
      if (instance != null) {
        throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Terminal is already initialized")
      }
      Terminal(context.applicationContext, logLevel, tokenProvider, listener, offlineListener, localeConfig)
        .also { instance = it }
    }

    @JvmStatic
    fun getInstance(): Terminal =
      instance ?: throw IllegalStateException("Terminal.init must be called before Terminal.getInstance")
  }
}
