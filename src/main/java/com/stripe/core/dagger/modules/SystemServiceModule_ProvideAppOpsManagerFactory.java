/*
 * Supplies the system AppOpsManager to Dagger. Each get() resolves a Context and asks
 * SystemServiceModule for the manager, with nothing cached here.
 */
package com.stripe.core.dagger.modules;

import android.app.AppOpsManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SystemServiceModule_ProvideAppOpsManagerFactory implements Factory<AppOpsManager> {
    private final Provider<Context> contextProvider;

    private SystemServiceModule_ProvideAppOpsManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppOpsManager get() {
        // The Context is fetched again on every call, so the Context binding decides which Context
        // is used.
        return provideAppOpsManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideAppOpsManagerFactory create(Provider<Context> contextProvider) {
        return new SystemServiceModule_ProvideAppOpsManagerFactory(contextProvider);
    }

    public static AppOpsManager provideAppOpsManager(Context context) {
        // Throws a NullPointerException if the module yields null, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideAppOpsManager(context));
    }
}
