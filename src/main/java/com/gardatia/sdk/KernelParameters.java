package com.gardatia.sdk;

import com.s.api.ParameterBuilderFactory;
import com.gardatia.tags.PurchaseCache;

/**
 * Tag set used as the kernel configuration.
 */
public final class KernelParameters extends PurchaseCache implements ParameterBuilderFactory {

    /**
     * SdkBuilder casts its kernel configuration to PurchaseCache, which this class satisfies.
     */
    public KernelParameters() {
        super();
    }
}
