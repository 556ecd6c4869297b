package com.stripe.jvmcore.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own shared preferences file, opened on first use.
 */
class SharedPrefs(private val context: Context) {
    private val prefs by lazy { context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) }

    fun get(): SharedPreferences = prefs

    private companion object {
        const val FILE_NAME = "stripe_terminal_shared_prefs"
    }
}
