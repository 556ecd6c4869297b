/*
 * Merges Connectable, DispatcherProvider and CoroutineScope into one type, adding no members.
 */
package com.s.scope;

import kotlinx.coroutines.CoroutineScope;

public interface ManagedScope extends Connectable, DispatcherProvider, CoroutineScope {
}
