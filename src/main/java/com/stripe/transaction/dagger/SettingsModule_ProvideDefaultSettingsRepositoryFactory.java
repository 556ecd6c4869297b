/*
 * Supplies a DefaultSettingsRepository to Dagger by fetching SharedPrefs from its provider on each
 * get(). The value is then passed to the singleton SettingsModule, and its result is null-checked
 * before it is returned.
 */
package com.stripe.transaction.dagger;

import com.stripe.jvmcore.storage.SharedPrefs;
import com.stripe.transaction.DefaultSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsModule_ProvideDefaultSettingsRepositoryFactory implements Factory<DefaultSettingsRepository> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private SettingsModule_ProvideDefaultSettingsRepositoryFactory(
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public DefaultSettingsRepository get() {
    // No caching happens here, so each call asks the module again and returns whatever it builds.
    return provideDefaultSettingsRepository(sharedPrefsProvider.get());
  }

  public static SettingsModule_ProvideDefaultSettingsRepositoryFactory create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new SettingsModule_ProvideDefaultSettingsRepositoryFactory(sharedPrefsProvider);
  }

  public static DefaultSettingsRepository provideDefaultSettingsRepository(
      SharedPrefs sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideDefaultSettingsRepository(sharedPrefs));
  }
}
