package com.stripe.terminal.appinfo

import android.content.Context
import com.stripe.jvmcore.storage.SharedPrefs
import java.util.UUID

/**
 * Who the app is, as the reader is told at activation: its package and version, and an id for this
 * install that lives in the SDK's preferences.
 */
class ApplicationInformationProvider(
    private val context: Context,
    private val sharedPrefs: SharedPrefs,
) {
    class DeviceUuid(val value: String)

    class ApplicationInformation(
        val clientType: String,
        val clientVersion: String,
        val deviceUuid: DeviceUuid,
    )

    val appInfo: ApplicationInformation by lazy {
        val prefs = sharedPrefs.get()
        val uuid = prefs.getString(DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(DEVICE_UUID, it).apply() }
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        ApplicationInformation(context.packageName, version ?: "", DeviceUuid(uuid))
    }

    private companion object {
        const val DEVICE_UUID = "device_uuid"
    }
}
