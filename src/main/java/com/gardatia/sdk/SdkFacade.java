package com.gardatia.sdk;

import com.gardatia.api.RequestBuilder;

/**
 * SdkFacade class, provides builder method for the SdkBuilder class and acts as an Entry point to the SDK.
 */
public class SdkFacade {

    // No instantiation allowed
    private SdkFacade() {
    }

    /**
     * Each call returns a new, independent SdkBuilder.
     */
    public static RequestBuilder builder() {
        return new SdkBuilder();
    }
}
