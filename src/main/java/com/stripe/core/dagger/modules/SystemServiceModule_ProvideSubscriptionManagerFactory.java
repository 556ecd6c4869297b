/*
 * Supplies the system SubscriptionManager to Dagger, which ConnectivityModule's cellular
 * configuration factory can take as a dependency. Each get() resolves a Context and asks
 * SystemServiceModule, caching nothing.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.telephony.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SystemServiceModule_ProvideSubscriptionManagerFactory implements Factory<SubscriptionManager> {
    private final Provider<Context> contextProvider;

    private SystemServiceModule_ProvideSubscriptionManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SubscriptionManager get() {
        // The Context is requested on every call rather than stored, so the Context binding
        // decides which one is used.
        return provideSubscriptionManager(this.contextProvider.get());
    }

    public static SystemServiceModule_ProvideSubscriptionManagerFactory create(Provider<Context> contextProvider) {
        return new SystemServiceModule_ProvideSubscriptionManagerFactory(contextProvider);
    }

    public static SubscriptionManager provideSubscriptionManager(Context context) {
        // Throws a NullPointerException if the module returns null, so get() never hands out null.
        return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideSubscriptionManager(context));
    }
}
