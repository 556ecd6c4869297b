package com.gardatia.config;

/** The reader's transaction options, as the SDK's user gives them (ReaderComponents). */
public interface TransactionOptions {
}
