/*
 * Groups what a reader needs: reader and transaction options, the encryptor, limits, a result
 * handler and the terminal configuration held as timeouts. The first four fields are public and
 * mutable and can be replaced after construction; the last two are final.
 */
package com.gardatia.reader;

import com.s.api.Encryptor;
import com.gardatia.config.Limits;
import com.gardatia.config.ReaderOptions;
import com.gardatia.config.ResultHandler;
import com.gardatia.config.TerminalConfig;
import com.gardatia.config.TransactionOptions;

public final class ReaderComponents {
    public ReaderOptions readerOptions;
    public TransactionOptions transactionOptions;
    public Encryptor encryptor;
    public Limits limits;

    public final ResultHandler resultHandler;
    public final TerminalConfig timeouts;

    public ReaderComponents(ReaderOptions readerOptions,
                   TransactionOptions transactionOptions,
                   Encryptor encryptor,
                   Limits limits,
                   ResultHandler resultHandler, TerminalConfig timeouts) {
        this.readerOptions = readerOptions;
        this.transactionOptions = transactionOptions;
        this.encryptor = encryptor;
        this.limits = limits;
        this.resultHandler = resultHandler;
        this.timeouts = timeouts;
    }
}
