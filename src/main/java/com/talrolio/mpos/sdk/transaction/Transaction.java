package com.talrolio.mpos.sdk.transaction;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;

/** A transaction under way on a reader, with the configuration and data it was started with. */
public interface Transaction {
    ReaderConfiguration getConfig();

    TransactionData getTransactionData();

    /** Milliseconds spent in the reader. */
    long getReaderTime();

    long getExecutionTime();

    void cancel();

    void clear();
}
