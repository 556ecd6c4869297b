/*
 * Supplies a CellularNetworkCallback to Dagger from a TelephonyManager and an application
 * CoroutineScope. Both are fetched from providers on each get() and handed to ConnectivityModule.
 * Nothing is cached here, so whether one callback is shared depends on the scope Dagger applies to
 * this binding.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellularNetworkCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory implements Factory<CellularNetworkCallback> {
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    /**
     * Takes the telephony provider first and the scope second, the reverse of the field
     * declarations. create() and the module method use the same order.
     */
    private ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory(Provider<TelephonyManager> telephonyManagerProvider, Provider<CoroutineScope> appScopeProvider) {
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.appScopeProvider = appScopeProvider;
    }

    @Override
    public CellularNetworkCallback get() {
        // Resolves the TelephonyManager before the scope, left to right. A failure in the first
        // skips the second.
        return providesCellularNetworkCallback$core_modules_connectivity(this.telephonyManagerProvider.get(), this.appScopeProvider.get());
    }

    public static ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory create(Provider<TelephonyManager> telephonyManagerProvider, Provider<CoroutineScope> appScopeProvider) {
        return new ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory(telephonyManagerProvider, appScopeProvider);
    }

    public static CellularNetworkCallback providesCellularNetworkCallback$core_modules_connectivity(TelephonyManager telephonyManager, CoroutineScope appScope) {
        // A null result from the module becomes a NullPointerException rather than a null
        // callback.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesCellularNetworkCallback$core_modules_connectivity(telephonyManager, appScope));
    }
}
