/*
 * Builds DefaultPaymentMethodSpecsRepository objects by constructor injection. get() resolves a
 * PaymentMethodSpecsLoader and passes it to newInstance, which calls the constructor. Each call
 * yields a new repository, and no null check is applied because a constructor cannot return null.
 */
package com.stripe.core.lpmuiplatform;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultPaymentMethodSpecsRepository_Factory implements Factory<DefaultPaymentMethodSpecsRepository> {
  private final Provider<PaymentMethodSpecsLoader> paymentMethodSpecsLoaderProvider;

  private DefaultPaymentMethodSpecsRepository_Factory(
      Provider<PaymentMethodSpecsLoader> paymentMethodSpecsLoaderProvider) {
    this.paymentMethodSpecsLoaderProvider = paymentMethodSpecsLoaderProvider;
  }

  @Override
  public DefaultPaymentMethodSpecsRepository get() {
    return newInstance(paymentMethodSpecsLoaderProvider.get());
  }

  public static DefaultPaymentMethodSpecsRepository_Factory create(
      Provider<PaymentMethodSpecsLoader> paymentMethodSpecsLoaderProvider) {
    return new DefaultPaymentMethodSpecsRepository_Factory(paymentMethodSpecsLoaderProvider);
  }

  /**
   * Callers that already hold a loader can construct the repository here without going through a
   * provider.
   */
  public static DefaultPaymentMethodSpecsRepository newInstance(
      PaymentMethodSpecsLoader paymentMethodSpecsLoader) {
    return new DefaultPaymentMethodSpecsRepository(paymentMethodSpecsLoader);
  }
}
