/*
 * Supplies a BuildValues instance by passing a BuildValuesFactory to
 * BuildValuesModule.provideBuildValues. Each get() pulls a BuildValuesFactory from its provider
 * and passes it, with the held module, to the static provideBuildValues, which rejects a null
 * result. Nothing is cached in this class, so every get() asks the module again.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.BuildValues;
import com.stripe.core.device.BuildValuesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BuildValuesModule_ProvideBuildValuesFactory implements Factory<BuildValues> {
  private final BuildValuesModule module;

  private final Provider<BuildValuesFactory> buildValuesFactoryProvider;

  private BuildValuesModule_ProvideBuildValuesFactory(BuildValuesModule module,
      Provider<BuildValuesFactory> buildValuesFactoryProvider) {
    this.module = module;
    this.buildValuesFactoryProvider = buildValuesFactoryProvider;
  }

  @Override
  public BuildValues get() {
    return provideBuildValues(module, buildValuesFactoryProvider.get());
  }

  public static BuildValuesModule_ProvideBuildValuesFactory create(BuildValuesModule module,
      Provider<BuildValuesFactory> buildValuesFactoryProvider) {
    return new BuildValuesModule_ProvideBuildValuesFactory(module, buildValuesFactoryProvider);
  }

  /**
   * This is static, so a caller that already holds both the module and the factory can skip the
   * provider. It throws a NullPointerException if the module method returns null.
   */
  public static BuildValues provideBuildValues(BuildValuesModule instance,
      BuildValuesFactory buildValuesFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildValues(buildValuesFactory));
  }
}
