package com.lorlatec.callback;

/** The transaction a kernel step reports to its callbacks for. */
public interface CallbackSource extends com.s.ec.TransactionContext {
}
