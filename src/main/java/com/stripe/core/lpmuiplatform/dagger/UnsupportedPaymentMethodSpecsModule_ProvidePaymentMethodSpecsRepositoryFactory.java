/*
 * Supplies a PaymentMethodSpecsRepository, the interface from the transaction package, from
 * UnsupportedPaymentMethodSpecsModule, which needs no other dependencies. get() passes the held
 * module to the static method. Its null check makes a null repository fail here rather than where
 * it is injected.
 */
package com.stripe.core.lpmuiplatform.dagger;

import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnsupportedPaymentMethodSpecsModule_ProvidePaymentMethodSpecsRepositoryFactory implements Factory<PaymentMethodSpecsRepository> {
  private final UnsupportedPaymentMethodSpecsModule module;

  private UnsupportedPaymentMethodSpecsModule_ProvidePaymentMethodSpecsRepositoryFactory(
      UnsupportedPaymentMethodSpecsModule module) {
    this.module = module;
  }

  @Override
  public PaymentMethodSpecsRepository get() {
    return providePaymentMethodSpecsRepository(module);
  }

  public static UnsupportedPaymentMethodSpecsModule_ProvidePaymentMethodSpecsRepositoryFactory create(
      UnsupportedPaymentMethodSpecsModule module) {
    return new UnsupportedPaymentMethodSpecsModule_ProvidePaymentMethodSpecsRepositoryFactory(module);
  }

  /**
   * This returns the interface type, so consumers see PaymentMethodSpecsRepository whatever
   * concrete class the module hands back.
   */
  public static PaymentMethodSpecsRepository providePaymentMethodSpecsRepository(
      UnsupportedPaymentMethodSpecsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodSpecsRepository());
  }
}
