package com.gardatia.sdk;

import com.gardatia.api.Session;
import com.s.api.SessionProvider;
import com.gardatia.kernel.Kernel;

/**
 * Implements SessionProvider and creates sessions on the kernel given at construction.
 */
public final class KernelSessionProvider implements SessionProvider {

    private Kernel kernel;

    /**
     * Package-private, so only this package (SdkBuilder) creates providers.
     */
    KernelSessionProvider(final Kernel kernel) {
        this.kernel = kernel;
    }

    /**
     * implementation of openSession method to create a new Terminal Session.
     */
    @Override
    public final Session openSession() {
        // Each call returns a new session, but all sessions share the same kernel instance.
        return new KernelSession(kernel);
    }
}
