/*
 * Supplies a CellInfoFetcher to Dagger. Each get() resolves a coroutine dispatcher and a
 * TelephonyManager and passes them to ConnectivityModule, with no caching at this level. The
 * static method lets callers skip the providers when they already hold both values.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellInfoFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory implements Factory<CellInfoFetcher> {
    /**
     * Named io, but whichever CoroutineDispatcher is bound for this key is handed to the module as
     * given.
     */
    private final Provider<CoroutineDispatcher> ioProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    private ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory(Provider<CoroutineDispatcher> ioProvider, Provider<TelephonyManager> telephonyManagerProvider) {
        this.ioProvider = ioProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    @Override
    public CellInfoFetcher get() {
        // The dispatcher is requested before the TelephonyManager. If the first request throws,
        // the second never happens.
        return providesCellInfoFetcher$core_modules_connectivity(this.ioProvider.get(), this.telephonyManagerProvider.get());
    }

    public static ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory create(Provider<CoroutineDispatcher> ioProvider, Provider<TelephonyManager> telephonyManagerProvider) {
        return new ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory(ioProvider, telephonyManagerProvider);
    }

    public static CellInfoFetcher providesCellInfoFetcher$core_modules_connectivity(CoroutineDispatcher io, TelephonyManager telephonyManager) {
        // Throws a NullPointerException if the module returns null, so get() never yields a null
        // fetcher.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesCellInfoFetcher$core_modules_connectivity(io, telephonyManager));
    }
}
