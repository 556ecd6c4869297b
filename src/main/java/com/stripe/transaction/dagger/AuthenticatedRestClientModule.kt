/*
 * Builds the client for authenticated API calls. Its headers come from a lambda, and in a Map plus
 * a pair, a later pair replaces an earlier entry with the same key.
 */
package com.stripe.transaction.dagger

import com.stripe.jvmcore.environment.LegacyStripeVersionHeaderProvider
import com.stripe.jvmcore.environment.UserAgentProvider
import com.stripe.jvmcore.restclient.AuthenticatedRestClient
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.transaction.TransactionRepository
import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
object AuthenticatedRestClientModule {
  /**
   * The lambda reads the account id each time it is invoked, not when the client is built. With a
   * null id the list is empty, leaving only the version and User-Agent headers.
   */
  @Provides
  fun provideAuthenticatedRestClient(
    baseRestClient: Lazy<RestClient>,
    userAgentProvider: UserAgentProvider,
    legacyStripeVersionHeaderProvider: LegacyStripeVersionHeaderProvider,
    transactionRepository: TransactionRepository,
    baseFilesRestClient: Lazy<RestClient>,
  ): AuthenticatedRestClient =
    AuthenticatedRestClient(
      restClient = baseRestClient,
      filesRestClient = baseFilesRestClient,
      headers = {
        legacyStripeVersionHeaderProvider.headers +
          ("User-Agent" to userAgentProvider.userAgent) +
          listOfNotNull(transactionRepository.stripeAccountId?.let { "Stripe-Account" to it })
      },
    )
}
