/*
 * Supplies the system BatteryManager to Dagger. Each get() resolves a Context and passes it to
 * SystemServiceModule, and no result is kept between calls.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.os.BatteryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SystemServiceModule_ProvideBatteryManagerFactory implements Factory<BatteryManager> {
    private final Provider<Context> contextProvider;

    private SystemServiceModule_ProvideBatteryManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BatteryManager get() {
        // Resolves a fresh Context on each call, so the Context binding controls which Context the
        // manager comes from.
        return provideBatteryManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideBatteryManagerFactory create(Provider<Context> contextProvider) {
        return new SystemServiceModule_ProvideBatteryManagerFactory(contextProvider);
    }

    public static BatteryManager provideBatteryManager(Context context) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideBatteryManager(context));
    }
}
