/*
 * Connects a Capacitor web app to native Android features and browser handling. On load, it posts
 * work to the main thread that reads the bridge's generated script by reflection and adds it, with
 * a bundled helper, as a document-start script for the remote allowed origins. Links to the listed
 * hosted payment pages open in a Custom Tab instead of the WebView. Two plugin methods let the
 * page open an https URL the same way and read app and origin details.
 */
package com.tellalor.mhsnative

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.getcapacitor.JSObject
import com.getcapacitor.Logger
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import java.util.Locale

@CapacitorPlugin(name = "MhsShell")
class MhsShellPlugin : Plugin() {

    companion object {
        // Stripe-hosted pages that are opened in a Custom Tab instead of the WebView.
        private val STRIPE_HOSTS = setOf(
            "checkout.stripe.com", "buy.stripe.com", "invoice.stripe.com",
            "pay.stripe.com", "connect.stripe.com", "billing.stripe.com",
            "dashboard.stripe.com", "verify.stripe.com"
        )

        /**
         * A null host becomes an empty string, so it never matches. Matching ignores case but is
         * otherwise exact, so a subdomain of a listed host does not match.
         */
        fun isStripeHosted(host: String?): Boolean =
            STRIPE_HOSTS.contains((host ?: "").lowercase(Locale.ROOT))
    }

    override fun load() {
        // The injection is posted to the main thread rather than run inside load.
        Handler(Looper.getMainLooper()).post { injectIntoLiveOrigins() }
    }

    // Reuses the native-bridge script Capacitor generated and injects it, together
    // with the MHS helper, into the remote allowed origins at document start.
    // Best-effort: failures are only logged.
    private fun injectIntoLiveOrigins() {
        try {
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                Logger.warn("MhsShell", "DOCUMENT_START_SCRIPT unsupported; native features unavailable on live origins")
                return
            }
            val current = "${bridge.scheme}://${bridge.host}"
            // The app's own origin and plain-http rules are removed, so only the other allowed
            // origins receive the script.
            val liveOrigins = bridge.allowedOriginRules
                .filter { it != current && !it.startsWith("http://") }
                .toSet()
            if (liveOrigins.isEmpty()) return

            // Both getJSInjector and getScriptString are private lookups made accessible. Any
            // failure here ends in the outer catch and is only logged.
            val injector = bridge.javaClass.getDeclaredMethod("getJSInjector")
                .apply { isAccessible = true }.invoke(bridge)
            val bridgeScript = injector.javaClass.getDeclaredMethod("getScriptString")
                .apply { isAccessible = true }.invoke(injector) as String
            // If the helper asset is missing or unreadable, the helper is an empty string and the
            // bridge script is injected alone.
            val helper = try {
                context.assets.open("public/mhs-helper.js").bufferedReader().use { it.readText() }
            } catch (_: Exception) { "" }

            // The two globals are set before the bridge script and helper run. The lone ";" ends
            // the bridge script's last statement before the helper starts.
            val script = "window.MHS_APP_ORIGIN='$current';window.MHS_PLATFORM='android';\n" +
                "$bridgeScript\n;\n$helper"
            WebViewCompat.addDocumentStartJavaScript(bridge.webView, script, liveOrigins)
        } catch (e: Exception) {
            Logger.error("MhsShell", "bridge injection failed", e)
        }
    }

    override fun shouldOverrideLoad(url: Uri): Boolean? {
        val scheme = url.scheme ?: return null
        // Returning true stops the WebView from loading a listed http(s) host. Null leaves the
        // decision to Capacitor.
        if ((scheme == "https" || scheme == "http") && isStripeHosted(url.host)) {
            openTab(url)
            return true
        }
        return null
    }

    private fun openTab(url: Uri) {
        // With no attached activity, the URL is dropped silently.
        val activity = activity ?: return
        activity.runOnUiThread {
            try {
                val params = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(Color.BLACK)
                    .build()
                val tab = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(params)
                    .setShowTitle(true)
                    .build()
                tab.launchUrl(activity, url)
            } catch (_: Exception) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, url))
                } catch (_: Exception) {
                    // no activity could open the URL
                }
            }
        }
    }

    @PluginMethod
    fun openInAppBrowser(call: PluginCall) {
        val urlString = call.getString("url")
        // The call resolves as soon as the tab is requested, not once it has opened.
        if (urlString.isNullOrEmpty() || !urlString.startsWith("https://")) {
            call.reject("https url required")
            return
        }
        openTab(Uri.parse(urlString))
        call.resolve()
    }

    @PluginMethod
    fun info(call: PluginCall) {
        val result = JSObject()
        // If the package lookup fails, version and build are left out, but platform and appOrigin
        // are still returned.
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            result.put("version", pInfo.versionName)
            // longVersionCode is only available from API 28. Older devices use the int
            // versionCode.
            result.put("build", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toString() else pInfo.versionCode.toString())
        } catch (_: Exception) { }
        result.put("platform", "android")
        result.put("appOrigin", "${bridge.scheme}://${bridge.host}")
        call.resolve(result)
    }
}
