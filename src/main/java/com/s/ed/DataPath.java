/*
 * Chain of Execution handlers. then and append each add the handler and return this same path, so
 * calls can be chained as in path.append(a).append(b).
 */
package com.s.ed;

public final class DataPath<Data> extends com.payment.chain.Chain<Execution<Data>> {
    @Override
    public final com.payment.chain.ChainLink then(final com.payment.chain.Handler baseConfig) {
        return this.append(baseConfig);
    }

    @Override
    public final com.payment.chain.ChainNode self() {
        return this;
    }

    public final DataPath<Data> append(final com.payment.chain.Handler<Execution<Data>> pathWithNeededData) {
        super.then(pathWithNeededData);
        return this;
    }
}
