/*
 * Produces the ReaderInfoHealthLogger by passing a HealthLoggerBuilder to
 * BbposReaderModule.Companion. get() resolves the builder each time, and the static method
 * null-checks the logger the companion returns.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.hardware.reactive.ReaderInfoHealthLogger;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory implements Factory<ReaderInfoHealthLogger> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public ReaderInfoHealthLogger get() {
    // The builder is resolved per call, so without scoping on this binding the companion is called
    // once for every request.
    return provideReaderInfoHealthLogger(healthLoggerBuilderProvider.get());
  }

  public static BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory(healthLoggerBuilderProvider);
  }

  public static ReaderInfoHealthLogger provideReaderInfoHealthLogger(
      HealthLoggerBuilder healthLoggerBuilder) {
    // A null logger from the companion raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideReaderInfoHealthLogger(healthLoggerBuilder));
  }
}
