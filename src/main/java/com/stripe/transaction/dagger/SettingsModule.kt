/*
 * Supplies the settings repository that reads shared preferences.
 */
package com.stripe.transaction.dagger

import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.transaction.DefaultSettingsRepository
import dagger.Module
import dagger.Provides

@Module
object SettingsModule {
  /**
   * Unscoped, so each request builds a new repository.
   */
  @Provides
  fun provideDefaultSettingsRepository(sharedPrefs: SharedPrefs): DefaultSettingsRepository =
    DefaultSettingsRepository(sharedPrefs)
}
