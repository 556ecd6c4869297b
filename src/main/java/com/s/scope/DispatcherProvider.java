/*
 * Exposes a CoroutineDispatcher through a single dispatcher() call.
 */
package com.s.scope;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher dispatcher();
}
