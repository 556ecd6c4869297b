package com.gardatia.config;

/** The reader's options, as the SDK's user gives them (ReaderComponents). */
public interface ReaderOptions {
}
