/*
 * Supplies a UuidGenerator from a UuidModule instance held by the factory, rather than from a
 * singleton module, calling it on each get() and rejecting a null result.
 */
package com.stripe.uuid.dagger;

import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UuidModule_ProvideUuidGeneratorFactory implements Factory<UuidGenerator> {
  /**
   * Fixed at creation, so every get() delegates to this same module object.
   */
  private final UuidModule module;

  private UuidModule_ProvideUuidGeneratorFactory(UuidModule module) {
    this.module = module;
  }

  @Override
  public UuidGenerator get() {
    return provideUuidGenerator(module);
  }

  public static UuidModule_ProvideUuidGeneratorFactory create(UuidModule module) {
    return new UuidModule_ProvideUuidGeneratorFactory(module);
  }

  public static UuidGenerator provideUuidGenerator(UuidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUuidGenerator());
  }
}
