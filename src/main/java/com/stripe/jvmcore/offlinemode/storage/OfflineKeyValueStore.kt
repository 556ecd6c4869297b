package com.stripe.jvmcore.offlinemode.storage

import com.stripe.jvmcore.storage.SharedPrefs

/** What offline mode keeps between runs, by key, in the SDK's shared preferences. */
class OfflineKeyValueStore(private val sharedPrefs: SharedPrefs) {
    fun getString(key: String): String? = sharedPrefs.get().getString(key, null)

    fun putString(key: String, value: String) {
        sharedPrefs.get().edit().putString(key, value).apply()
    }
}
