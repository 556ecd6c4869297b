package com.gardatia.sdk;

import com.gardatia.tags.PurchaseCache;

/**
 * An enum representing singleton to maintain a Tag-Set.
 */
public enum KernelContext {
    /**
     * Single holder for the whole process; SdkBuilder.build overwrites context on every build.
     */
    INSTANCE;

    //static reference of Tag-Set
    public PurchaseCache context;
}
