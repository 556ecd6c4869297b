/*
 * Takes card payments on the phone's own NFC through Stripe Terminal for a Capacitor web layer.
 * JavaScript calls initialize once with a server base URL and bearer token; that asks for location
 * permission and sets up the SDK once per process, with a token provider that POSTs to the server.
 * Each collect rechecks the device, connects a Tap to Pay reader if needed and then retrieves and
 * processes the payment intent. The location id is fetched on the io thread, while discovery,
 * connection and payment run on the SDK and main threads. State is shared through connected and
 * locationId, and SDK and io callbacks are posted to the main looper before touching the call or
 * listeners.
 */
package com.tellalor.mhsnative

import android.Manifest
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.getcapacitor.JSObject
import com.getcapacitor.PermissionState
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.annotation.Permission
import com.getcapacitor.annotation.PermissionCallback
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Tap to Pay on Android via the Stripe Terminal SDK.
 * Reads the contactless tap on the phone's own NFC — no reader hardware.
 *
 * Flow: initialize() once → collect(clientSecret) per charge.
 *
 * Debuggable builds use the simulated reader.
 */
@CapacitorPlugin(
    name = "TapToPay",
    permissions = [
        // Stripe Terminal needs fine location to run a tap-to-pay reader.
        Permission(alias = "location", strings = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    ]
)
/**
 * One instance per bridge, but the SDK is process-wide: the companion's current points at the
 * instance initialize() last ran on, so token fetches use that instance's baseUrl, authToken and
 * io executor.
 */
class TapToPayPlugin : Plugin() {
    /**
     * Both stay empty until initialize() succeeds; fetchToken reads them for the URL and the
     * Bearer header.
     */
    private var baseUrl = ""
    private var authToken = ""

    /** The reader we're connected to. */
    var connected: Reader? = null
        /**
         * Set on connect or reconnect success; cleared on disconnect, on NOT_CONNECTED, on a
         * failed reconnect or on a token change. connectIfNeeded trusts it only together with the
         * SDK's own status.
         */
        private set

    /** Terminal location the reader belongs to — from /terminal-token. */
    private var locationId: String? = null

    /**
     * Blocking HTTP runs here, one request at a time, off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Kept so handleOnDestroy can cancel a discovery still running.
     */
    private var discoverCancelable: Cancelable? = null

    /**
     * Picks the simulated reader in discovery and is reported to JS as "simulated".
     */
    private val isDebuggable: Boolean
        get() = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Preflight: OS version, NFC hardware and its on/off state. */
    @PluginMethod
    fun isSupported(call: PluginCall) {
        // isSupported always resolves; an unsupported device gets supported false plus a reason,
        // never a rejection.
        val out = JSObject()
        val reason = preflightProblem()
        out.put("supported", reason == null)
        reason?.let { out.put("reason", it) }
        out.put("simulated", isDebuggable)
        out.put("platform", "android")
        call.resolve(out)
    }

    private fun preflightProblem(): String? {
        // Checks run in order and the first problem wins: an Android 12 phone with NFC off only
        // gets the version message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return "Tap to Pay needs Android 13 or later."
        }
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            return "This phone has no NFC reader."
        }
        val nfc = NfcAdapter.getDefaultAdapter(context)
        // The adapter can be null even when the feature check passed, so both cases get the same
        // message.
        if (nfc == null) return "This phone has no NFC reader."
        if (!nfc.isEnabled) return "Turn on NFC in Settings to take card taps."
        return null
    }

    /**
     * One-time setup: store the company auth context and initialize the SDK with a
     * token provider that fetches a ConnectionToken from our servers on demand.
     */
    @PluginMethod
    fun initialize(call: PluginCall) {
        // An empty string is treated the same as a missing one; return call.reject(...) exits
        // because reject returns Unit.
        val url = call.getString("baseUrl")?.takeIf { it.isNotEmpty() } ?: return call.reject("baseUrl required")
        val token = call.getString("authToken")?.takeIf { it.isNotEmpty() } ?: return call.reject("authToken required")
        baseUrl = url.trimEnd('/')
        // Another company's token: its own location is fetched, and the reader connects there.
        if (token != authToken) {
            // On the first call authToken is still "", so any real token differs and this reset
            // also runs then.
            locationId = null
            connected = null
        }
        authToken = token

        // The "location" alias asks for fine and coarse location together.
        if (getPermissionState("location") != PermissionState.GRANTED) {
            requestPermissionForAlias("location", call, "afterLocationForInit")
            return
        }
        finishInit(call)
    }

    @PermissionCallback
    private fun afterLocationForInit(call: PluginCall) {
        // The callback runs whatever the user chose, so the state is checked again before
        // continuing.
        if (getPermissionState("location") != PermissionState.GRANTED) {
            return call.reject("Location is required to take card payments. Allow it in Settings > Apps > MyHomeService360 Pro > Permissions.")
        }
        finishInit(call)
    }

    private fun finishInit(call: PluginCall) {
        try {
            // The SDK is set up once per process. Later initialize() calls, also those of a plugin
            // made anew with its activity, only replace baseUrl and authToken: the existing
            // TokenProvider fetches through the plugin that initialize() ran on last.
            current = this
            // Terminal.init runs only once per process; later calls skip it but still resolve ok.
            if (!Terminal.isInitialized()) {
                Terminal.init(
                    context.applicationContext,
                    LogLevel.WARNING,
                    TokenProvider(),
                    Listener(),
                    null,
                    LocaleConfig.CardLanguagePreferenceIfAvailable
                )
            }
            call.resolve(JSObject().put("ok", true))
        } catch (e: TerminalException) {
            call.reject(e.errorMessage ?: "Card reader could not start.")
        } catch (e: Exception) {
            call.reject(e.message ?: "Card reader could not start.")
        }
    }

    /** POST to our servers for a fresh Terminal ConnectionToken + location. */
    private fun fetchToken(): Pair<String, String?> {
        // Blocking network call; both callers run it on an io executor.
        val url = URL("$baseUrl/api/card-payments/terminal-token")
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = 15000
            conn.readTimeout = 20000
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("Authorization", "Bearer $authToken")
            // The body is an empty JSON object; writing it sends the request.
            conn.outputStream.use { it.write("{}".toByteArray()) }
            val code = conn.responseCode
            // errorStream can be null, giving text "", which fails to parse and falls back to an
            // empty JSONObject.
            val stream = if (code >= 400) conn.errorStream else conn.inputStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            val json = try { JSONObject(text) } catch (_: Exception) { JSONObject() }
            val secret = json.optString("secret", "")
            // A 200 with no secret throws the fallback text; a 403 with {"error":"Not allowed"}
            // throws "Not allowed".
            if (code >= 400 || secret.isEmpty()) {
                val err = json.optString("error", "").ifEmpty { "Card payments aren't set up for this company yet." }
                throw RuntimeException(err)
            }
            // An empty or missing location_id becomes null.
            return secret to json.optString("location_id", "").ifEmpty { null }
        } finally {
            conn.disconnect()
        }
    }

    /** Start a Tap to Pay read for a client secret. Resolves with the PI status. */
    @PluginMethod
    fun collect(call: PluginCall) {
        val clientSecret = call.getString("clientSecret")?.takeIf { it.isNotEmpty() } ?: return call.reject("clientSecret required")
        if (!Terminal.isInitialized()) return call.reject("Call initialize() first.")
        // Preflight is rerun per charge because NFC may have been switched off since isSupported.
        preflightProblem()?.let { return call.reject(it) }

        connectIfNeeded(
            done = { runPayment(clientSecret, call) },
            fail = { msg -> call.reject(msg) }
        )
    }

    private fun connectIfNeeded(done: () -> Unit, fail: (String) -> Unit) {
        val terminal = Terminal.getInstance()
        // Both checks are needed: connected can be stale if the SDK dropped the link without a
        // callback clearing it.
        if (connected != null && terminal.connectionStatus == ConnectionStatus.CONNECTED) {
            done()
            return
        }

        io.execute {
            // locationId is cached; the token fetched here is discarded and only the location is
            // kept.
            if (locationId == null) {
                try {
                    locationId = fetchToken().second
                } catch (e: Exception) {
                    main.post { fail(e.message ?: "Card payments aren't set up yet.") }
                    return@execute
                }
            }
            val loc = locationId ?: run {
                main.post { fail("No Terminal location is set up for this company.") }
                return@execute
            }
            // Discovery starts back on the main thread with the resolved location.
            main.post { discoverAndConnect(loc, done, fail) }
        }
    }

    private fun discoverAndConnect(loc: String, done: () -> Unit, fail: (String) -> Unit) {
        // Local flag shared by both listeners: discovery can report several updates, only the
        // first non-empty list starts a connect, and a discovery failure after that point does not
        // call fail again.
        var finished = false
        notifyListeners("readerUpdate", JSObject().put("state", "connecting"))

        val config = DiscoveryConfiguration.TapToPayDiscoveryConfiguration(isDebuggable)
        discoverCancelable = Terminal.getInstance().discoverReaders(
            config,
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: kotlin.collections.List<Reader>) {
                    val reader = readers.firstOrNull() ?: return
                    if (finished) return
                    finished = true
                    val connCfg = ConnectionConfiguration.TapToPayConnectionConfiguration(
                        TapUseCase.Pay(loc),
                        true,
                        ReaderEvents()
                    )
                    Terminal.getInstance().connectReader(
                        reader,
                        connCfg,
                        object : ReaderCallback {
                            // connected is set on the SDK callback thread, then done() runs on
                            // main after the "done" event.
                            override fun onSuccess(reader: Reader) {
                                connected = reader
                                main.post {
                                    notifyListeners("readerUpdate", JSObject().put("state", "done"))
                                    done()
                                }
                            }
                            override fun onFailure(e: TerminalException) {
                                main.post { fail(friendly(e)) }
                            }
                        }
                    )
                }
            },
            object : Callback {
                override fun onSuccess() {}
                override fun onFailure(e: TerminalException) {
                    if (!finished) {
                        finished = true
                        main.post { fail(friendly(e)) }
                    }
                }
            }
        )
    }

    /**
     * Retrieve and process run in sequence; tapPrompt is sent once the intent is retrieved, just
     * before processing asks for the card.
     */
    private fun runPayment(clientSecret: String, call: PluginCall) {
        Terminal.getInstance().retrievePaymentIntent(
            clientSecret,
            object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    main.post {
                        notifyListeners("tapPrompt", JSObject().put("state", "present_card"))
                    }
                    Terminal.getInstance().processPaymentIntent(
                        paymentIntent,
                        CollectPaymentIntentConfiguration.Builder().build(),
                        ConfirmPaymentIntentConfiguration.Builder().build(),
                        object : PaymentIntentCallback {
                            override fun onSuccess(paymentIntent: PaymentIntent) {
                                val out = JSObject()
                                // The status enum name is lowercased, so SUCCEEDED becomes
                                // "succeeded"; a null status also reports "succeeded".
                                out.put("status", paymentIntent.status?.toString()?.lowercase() ?: "succeeded")
                                out.put("paymentIntentId", paymentIntent.id ?: "")
                                main.post { call.resolve(out) }
                            }
                            override fun onFailure(e: TerminalException) {
                                val out = JSObject()
                                out.put("paymentIntentId", paymentIntent.id ?: "")
                                // The rejection carries the SDK error code and the paymentIntentId
                                // so JS can match the failure to its intent.
                                main.post { call.reject(friendly(e), e.errorCode.toString(), null, out) }
                            }
                        }
                    )
                }
                override fun onFailure(e: TerminalException) {
                    main.post { call.reject(friendly(e)) }
                }
            }
        )
    }

    /**
     * errorCode's string form is matched against known codes; anything else passes the SDK message
     * through, or the fallback if both messages are null.
     */
    private fun friendly(e: TerminalException): String {
        val code = e.errorCode.toString()
        val raw = e.errorMessage ?: e.message ?: "The tap didn't go through."
        return when (code) {
            "TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION" -> "Tap to Pay needs a newer Android version on this phone."
            "CANCELED", "CANCELED_BY_READER" -> "Payment canceled."
            "STRIPE_API_CONNECTION_ERROR" -> "No connection to Stripe. Check your signal and try again."
            else -> raw
        }
    }

    /**
     * Cancels a running discovery, ignoring any error, and stops the executor; the reader
     * connection itself is not touched here.
     */
    override fun handleOnDestroy() {
        try {
            discoverCancelable?.cancel(object : Callback {
                override fun onSuccess() {}
                override fun onFailure(e: TerminalException) {}
            })
        } catch (_: Exception) {
        }
        io.shutdown()
        super.handleOnDestroy()
    }

    /** Supplies a fresh ConnectionToken when the SDK needs one. */
    private inner class TokenProvider : ConnectionTokenProvider {
        override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
            // Uses the plugin that initialize() ran on last, so a token request from an SDK set up
            // by an older instance still uses the current baseUrl and authToken.
            val plugin = current ?: this@TapToPayPlugin
            plugin.io.execute {
                try {
                    val (secret, loc) = plugin.fetchToken()
                    // locationId is overwritten only when the server returns one, so an empty
                    // location_id keeps the cached value.
                    loc?.let { plugin.locationId = it }
                    callback.onSuccess(secret)
                } catch (e: Exception) {
                    callback.onFailure(ConnectionTokenException(e.message ?: "connection token unavailable", e))
                }
            }
        }
    }

    private inner class Listener : TerminalListener {
        override fun onConnectionStatusChange(status: ConnectionStatus) {
            // Only NOT_CONNECTED clears the reader; other statuses leave it as is.
            if (status == ConnectionStatus.NOT_CONNECTED) {
                connected = null
            }
        }
    }

    companion object {
        /** The plugin that initialize() ran on last. */
        @Volatile
        private var current: TapToPayPlugin? = null
    }

    /**
     * Passed into every Tap to Pay connection; keeps connected in step with reconnects and tells
     * JS about them.
     */
    inner class ReaderEvents : TapToPayReaderListener {
        override fun onDisconnect(reason: DisconnectReason) {
            connected = null
        }
        override fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason) {
            main.post { notifyListeners("readerUpdate", JSObject().put("state", "reconnecting")) }
        }
        override fun onReaderReconnectSucceeded(reader: Reader) {
            connected = reader
            main.post { notifyListeners("readerUpdate", JSObject().put("state", "done")) }
        }
        /**
         * Clearing the reader here makes the next collect discover and connect again.
         */
        override fun onReaderReconnectFailed(reader: Reader) {
            connected = null
        }
    }
}
