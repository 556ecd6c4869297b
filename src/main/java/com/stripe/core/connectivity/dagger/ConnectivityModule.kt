/*
 * Binds the connectivity classes for Dagger. Network availability is read through a Provider on
 * each call, so each question gets a current answer. The cellular factory, cell fetcher and
 * network callback are built from the telephony and subscription managers, IO dispatcher, app
 * scope and logger factory that other modules supply. The factory takes the fetcher as a
 * dependency, so each create() call also reads the registered cell.
 */
package com.stripe.core.connectivity.dagger

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.stripe.core.connectivity.cellular.CellInfoFetcher
import com.stripe.core.connectivity.cellular.CellularConfigurationFactory
import com.stripe.core.connectivity.cellular.CellularNetworkCallback
import com.stripe.core.connectivity.cellular.DeviceSupportsCellularNetworkProvider
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.network.IsNetworkAvailableProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The device's network state, as the Android host tells it. */
@Module
object ConnectivityModule {
    /** Asks [isNetworkAvailableProvider] anew at each question. */
    @Provides
    fun provideIsNetworkAvailableProvider(isNetworkAvailableProvider: Provider<Boolean>): IsNetworkAvailableProvider =
        IsNetworkAvailableProvider { isNetworkAvailableProvider.get() }

    /**
     * Passes its five dependencies through in constructor order. The factory checks for a cellular
     * radio before it reads the telephony or subscription managers.
     */
    @Provides
    @JvmName("provideCellularConfigurationFactory\$core_modules_connectivity")
    fun provideCellularConfigurationFactory(
        deviceSupportsCellularNetworkProvider: DeviceSupportsCellularNetworkProvider,
        telephonyManager: TelephonyManager,
        subscriptionManager: SubscriptionManager,
        loggerFactory: LoggerFactory,
        cellInfoFetcher: CellInfoFetcher,
    ): CellularConfigurationFactory =
        CellularConfigurationFactory(deviceSupportsCellularNetworkProvider, telephonyManager, subscriptionManager, loggerFactory, cellInfoFetcher)

    /**
     * The fetcher reads cell info on io, so the telephony call stays off the caller's thread.
     */
    @Provides
    @JvmName("providesCellInfoFetcher\$core_modules_connectivity")
    fun providesCellInfoFetcher(io: CoroutineDispatcher, telephonyManager: TelephonyManager): CellInfoFetcher =
        CellInfoFetcher(io, telephonyManager)

    @Provides
    @JvmName("providesCellularNetworkCallback\$core_modules_connectivity")
    fun providesCellularNetworkCallback(telephonyManager: TelephonyManager, appScope: CoroutineScope): CellularNetworkCallback =
        CellularNetworkCallback(telephonyManager, appScope)
}
