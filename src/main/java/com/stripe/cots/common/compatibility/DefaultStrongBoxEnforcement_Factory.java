/*
 * Dagger factory that constructs a DefaultStrongBoxEnforcement from BuildValues obtained through
 * its provider.
 */
package com.stripe.cots.common.compatibility;

import com.stripe.core.device.BuildValues;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultStrongBoxEnforcement_Factory implements Factory<DefaultStrongBoxEnforcement> {
  private final Provider<BuildValues> buildValuesProvider;

  private DefaultStrongBoxEnforcement_Factory(Provider<BuildValues> buildValuesProvider) {
    this.buildValuesProvider = buildValuesProvider;
  }

  @Override
  public DefaultStrongBoxEnforcement get() {
    // Calls the provider on every get and builds a new instance each time.
    return newInstance(buildValuesProvider.get());
  }

  public static DefaultStrongBoxEnforcement_Factory create(
      Provider<BuildValues> buildValuesProvider) {
    return new DefaultStrongBoxEnforcement_Factory(buildValuesProvider);
  }

  /**
   * Builds the object directly from BuildValues the caller already holds, without going through a
   * provider.
   */
  public static DefaultStrongBoxEnforcement newInstance(BuildValues buildValues) {
    return new DefaultStrongBoxEnforcement(buildValues);
  }
}
