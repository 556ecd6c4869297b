package com.stripe.jvmcore.storage

import android.content.Context
import android.content.SharedPreferences
import com.stripe.stripeterminal.internal.common.deviceinfo.DefaultDeviceUuidSharedPrefsProvider

/**
 * The SDK's own shared preferences file, opened on first use: the device uuid's preferences.
 */
class SharedPrefs(context: Context) {
    private val provider = DefaultDeviceUuidSharedPrefsProvider(context)

    fun get(): SharedPreferences = provider.get()
}
