/*
 * Provides the reader app's package, identified by its hardware maker, and the reader AIDL server
 * built from it.
 */
package com.stripe.core.aidlrpc.dagger

import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AppPackageName
import com.stripe.core.device.HardwareManufacturer
import dagger.Module
import dagger.Provides

@Module
object AidlRpcModule {
    @Provides
    @JvmName("provideReaderAppPackageName\$core_modules_aidlrpc")
    fun provideReaderAppPackageName(hardwareManufacturer: HardwareManufacturer): AppPackageName.Reader =
        AppPackageName.Reader(hardwareManufacturer)

    /**
     * Takes the package provided above, so the server and the package come from the same
     * HardwareManufacturer.
     */
    @Provides
    @JvmName("provideReaderAidlServer\$core_modules_aidlrpc")
    fun provideReaderAidlServer(readerPackageName: AppPackageName.Reader): AidlServers.Reader = AidlServers.Reader(readerPackageName)
}
