package com.gardatia.api;

import com.s.go.ProcessException;

/** A kernel session: runs transaction requests on the kernel, or abandons the one running. */
public interface Session {
    void connect(TransactionRequest request) throws ProcessException;

    void abort() throws ProcessException;
}
