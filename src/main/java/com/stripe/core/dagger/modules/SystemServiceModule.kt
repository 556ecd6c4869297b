/*
 * Gets each manager from the Context by class. If the host has no such service, requireNotNull
 * throws IllegalStateException when the binding is injected, so no null reaches the classes that
 * take the manager.
 */
package com.stripe.core.dagger.modules

import android.app.AppOpsManager
import android.content.Context
import android.os.BatteryManager
import android.telephony.SubscriptionManager
import dagger.Module
import dagger.Provides

/** The Android host's system services the SDK reads. */
@Module
object SystemServiceModule {
    @Provides
    fun provideAppOpsManager(context: Context): AppOpsManager = requireNotNull(context.getSystemService(AppOpsManager::class.java))

    @Provides
    fun provideBatteryManager(context: Context): BatteryManager = requireNotNull(context.getSystemService(BatteryManager::class.java))

    @Provides
    fun provideSubscriptionManager(context: Context): SubscriptionManager = requireNotNull(context.getSystemService(SubscriptionManager::class.java))
}
