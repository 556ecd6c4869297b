/*
 * Supplies an IsNetworkAvailableProvider to Dagger by passing a Boolean provider to
 * ConnectivityModule.
 */
package com.stripe.core.connectivity.dagger;

import com.stripe.network.IsNetworkAvailableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityModule_ProvideIsNetworkAvailableProviderFactory implements Factory<IsNetworkAvailableProvider> {
    private final Provider<Boolean> isNetworkAvailableProvider;

    private ConnectivityModule_ProvideIsNetworkAvailableProviderFactory(Provider<Boolean> isNetworkAvailableProvider) {
        this.isNetworkAvailableProvider = isNetworkAvailableProvider;
    }

    @Override
    public IsNetworkAvailableProvider get() {
        // The provider itself is passed rather than a resolved Boolean, so no availability value
        // is read here.
        return provideIsNetworkAvailableProvider(this.isNetworkAvailableProvider);
    }

    public static ConnectivityModule_ProvideIsNetworkAvailableProviderFactory create(Provider<Boolean> isNetworkAvailableProvider) {
        return new ConnectivityModule_ProvideIsNetworkAvailableProviderFactory(isNetworkAvailableProvider);
    }

    public static IsNetworkAvailableProvider provideIsNetworkAvailableProvider(javax.inject.Provider<Boolean> isNetworkAvailableProvider) {
        // Takes a javax.inject.Provider, which the dagger.internal.Provider field can be passed
        // as. Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideIsNetworkAvailableProvider(isNetworkAvailableProvider));
    }
}
