package com.stripe.transaction

import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.proto.model.config.LpmConfig

/**
 * Reads the reader settings from the SDK's shared preferences; a setting not stored there takes its
 * default.
 */
class DefaultSettingsRepository(
  private val sharedPrefs: SharedPrefs,
) : SettingsRepository {
  override fun getLpmConfig(): LpmConfig =
    LpmConfig(
      default_return_url = sharedPrefs.get().getString(DEFAULT_RETURN_URL, "") ?: "",
      handle_next_action_expected_duration_ms = sharedPrefs.get().getLong(NEXT_ACTION_DURATION_MS, 0),
    )

  private companion object {
    const val DEFAULT_RETURN_URL = "lpm_default_return_url"
    const val NEXT_ACTION_DURATION_MS = "lpm_handle_next_action_expected_duration_ms"
  }
}
