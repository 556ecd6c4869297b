/*
 * Turns a one-argument function into a property delegate. getValue applies it to the owning object
 * and ignores the property.
 */
package com.s.ds;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class FunctionDelegate<E, K> {
    private final Function1<E, K> getter;

    public FunctionDelegate(final Function1<? super E, ? extends K> function1) {
        // An unchecked cast that narrows the wildcard types to E and K.
        this.getter = (Function1<E, K>) function1;
    }

    public final K getValue(final E e, final KProperty<?> kProperty) {
        return getter.invoke(e);
    }
}
