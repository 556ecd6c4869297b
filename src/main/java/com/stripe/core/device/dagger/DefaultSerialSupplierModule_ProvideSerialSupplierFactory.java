/*
 * Supplies a SerialSupplier built from BuildValues through the singleton
 * DefaultSerialSupplierModule.INSTANCE. Unlike the factories here that hold a module, it keeps no
 * module field and needs only a BuildValues provider. Each get() resolves BuildValues afresh and
 * hands it to the static provideSerialSupplier, which null-checks the result.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.BuildValues;
import com.stripe.core.device.SerialSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultSerialSupplierModule_ProvideSerialSupplierFactory implements Factory<SerialSupplier> {
  private final Provider<BuildValues> buildValuesProvider;

  private DefaultSerialSupplierModule_ProvideSerialSupplierFactory(
      Provider<BuildValues> buildValuesProvider) {
    this.buildValuesProvider = buildValuesProvider;
  }

  @Override
  public SerialSupplier get() {
    return provideSerialSupplier(buildValuesProvider.get());
  }

  public static DefaultSerialSupplierModule_ProvideSerialSupplierFactory create(
      Provider<BuildValues> buildValuesProvider) {
    return new DefaultSerialSupplierModule_ProvideSerialSupplierFactory(buildValuesProvider);
  }

  /**
   * A null SerialSupplier from the module throws here rather than being injected.
   */
  public static SerialSupplier provideSerialSupplier(BuildValues buildValues) {
    return Preconditions.checkNotNullFromProvides(DefaultSerialSupplierModule.INSTANCE.provideSerialSupplier(buildValues));
  }
}
