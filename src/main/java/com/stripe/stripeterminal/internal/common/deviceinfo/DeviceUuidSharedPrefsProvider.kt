package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.SharedPreferences

/** The preferences the device's SDK uuid is kept in. */
internal interface DeviceUuidSharedPrefsProvider {
  fun get(): SharedPreferences
}
