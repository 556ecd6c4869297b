/*
 * Opens a single private SharedPreferences file from the given Context the first time get() is
 * called, and returns that same instance on every later call.
 */
package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import android.content.SharedPreferences

internal class DefaultDeviceUuidSharedPrefsProvider(
    private val context: Context
) : DeviceUuidSharedPrefsProvider {
    private val sharedPrefs by lazy {
        context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
    }

    override fun get(): SharedPreferences = sharedPrefs

    companion object {
        private const val SHARED_PREFS = "stripe_terminal_shared_prefs"
    }
}
