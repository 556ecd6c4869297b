/*
 * Builds a CellularConfigurationFactory for Dagger by pulling five dependencies from their
 * providers and handing them to ConnectivityModule's provide method. create() wraps the providers
 * once. Each get() resolves them again and calls the module, so nothing is cached at this level.
 * The static provide method can also be called directly with values already in hand.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellInfoFetcher;
import com.stripe.core.connectivity.cellular.CellularConfigurationFactory;
import com.stripe.core.connectivity.cellular.DeviceSupportsCellularNetworkProvider;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory implements Factory<CellularConfigurationFactory> {
    /**
     * Fields are declared alphabetically, but the constructor, create() and the module call all
     * take them in this order: device support, telephony, subscription, logger, cell info fetcher.
     */
    private final Provider<CellInfoFetcher> cellInfoFetcherProvider;
    private final Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;
    private final Provider<SubscriptionManager> subscriptionManagerProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    /**
     * Private, so instances come only from create(). It stores the providers without resolving any
     * of them.
     */
    private ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory(Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<LoggerFactory> loggerFactoryProvider, Provider<CellInfoFetcher> cellInfoFetcherProvider) {
        this.deviceSupportsCellularNetworkProvider = deviceSupportsCellularNetworkProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.cellInfoFetcherProvider = cellInfoFetcherProvider;
    }

    @Override
    public CellularConfigurationFactory get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order.
        // If one throws, the later ones are never asked.
        return provideCellularConfigurationFactory$core_modules_connectivity(this.deviceSupportsCellularNetworkProvider.get(), this.telephonyManagerProvider.get(), this.subscriptionManagerProvider.get(), this.loggerFactoryProvider.get(), this.cellInfoFetcherProvider.get());
    }

    public static ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory create(Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<LoggerFactory> loggerFactoryProvider, Provider<CellInfoFetcher> cellInfoFetcherProvider) {
        return new ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory(deviceSupportsCellularNetworkProvider, telephonyManagerProvider, subscriptionManagerProvider, loggerFactoryProvider, cellInfoFetcherProvider);
    }

    public static CellularConfigurationFactory provideCellularConfigurationFactory$core_modules_connectivity(DeviceSupportsCellularNetworkProvider deviceSupportsCellularNetworkProvider, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager, LoggerFactory loggerFactory, CellInfoFetcher cellInfoFetcher) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideCellularConfigurationFactory$core_modules_connectivity(deviceSupportsCellularNetworkProvider, telephonyManager, subscriptionManager, loggerFactory, cellInfoFetcher));
    }
}
