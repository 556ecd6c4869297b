/*
 * Supplies an AuthenticatedRestClient to Dagger by resolving its five dependencies on each get()
 * call and passing them to the singleton module's provider method. The three header and repository
 * dependencies are resolved eagerly. The base and files rest clients are wrapped in DoubleCheck
 * lazies, so each is created only if the module asks for it, and then at most once per lazy.
 * Instances come only through create(), since the constructor is private.
 */
package com.stripe.transaction.dagger;

import com.stripe.jvmcore.environment.LegacyStripeVersionHeaderProvider;
import com.stripe.jvmcore.environment.UserAgentProvider;
import com.stripe.jvmcore.restclient.AuthenticatedRestClient;
import com.stripe.jvmcore.restclient.RestClient;
import com.stripe.transaction.TransactionRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory implements Factory<AuthenticatedRestClient> {
  private final Provider<RestClient> baseRestClientProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * A second RestClient source, separate from baseRestClientProvider even though both have the
   * same type.
   */
  private final Provider<RestClient> baseFilesRestClientProvider;

  private AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory(
      Provider<RestClient> baseRestClientProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RestClient> baseFilesRestClientProvider) {
    this.baseRestClientProvider = baseRestClientProvider;
    this.userAgentProvider = userAgentProvider;
    this.legacyStripeVersionHeaderProvider = legacyStripeVersionHeaderProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.baseFilesRestClientProvider = baseFilesRestClientProvider;
  }

  @Override
  public AuthenticatedRestClient get() {
    // New lazies are built on every get(), so their memoization lasts one call and is never shared
    // between the clients this factory returns.
    return provideAuthenticatedRestClient(DoubleCheck.lazy(baseRestClientProvider), userAgentProvider.get(), legacyStripeVersionHeaderProvider.get(), transactionRepositoryProvider.get(), DoubleCheck.lazy(baseFilesRestClientProvider));
  }

  public static AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory create(
      Provider<RestClient> baseRestClientProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RestClient> baseFilesRestClientProvider) {
    return new AuthenticatedRestClientModule_ProvideAuthenticatedRestClientFactory(baseRestClientProvider, userAgentProvider, legacyStripeVersionHeaderProvider, transactionRepositoryProvider, baseFilesRestClientProvider);
  }

  /**
   * Static so generated component code can call it directly with arguments it has already
   * resolved, bypassing the factory instance.
   */
  public static AuthenticatedRestClient provideAuthenticatedRestClient(
      Lazy<RestClient> baseRestClient, UserAgentProvider userAgentProvider,
      LegacyStripeVersionHeaderProvider legacyStripeVersionHeaderProvider,
      TransactionRepository transactionRepository, Lazy<RestClient> baseFilesRestClient) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null client.
    return Preconditions.checkNotNullFromProvides(AuthenticatedRestClientModule.INSTANCE.provideAuthenticatedRestClient(baseRestClient, userAgentProvider, legacyStripeVersionHeaderProvider, transactionRepository, baseFilesRestClient));
  }
}
