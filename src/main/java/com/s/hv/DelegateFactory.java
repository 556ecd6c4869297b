package com.s.hv;

import android.content.Context;

/**
 * Factory for the delegate that powers a [DelegatingProvider].
 */
public interface DelegateFactory {

    /**
     * Creates the delegate used by the [DelegatingProvider].
     */
    ProviderDelegate create(Context context);
}
