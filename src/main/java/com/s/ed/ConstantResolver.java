/*
 * Resolver that ignores the execution and returns the value given at construction, null included.
 */
package com.s.ed;

public final class ConstantResolver<Data> implements Resolver<Data> {
    private final Data value;

    public ConstantResolver(final Data d) {
        this.value = d;
    }

    @Override
    public final Data resolve(final Execution<Data> execution) {
        return this.value;
    }
}
