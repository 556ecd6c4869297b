package com.gardatia.config;

/** The handler of the reader's results, as the SDK's user gives them (ReaderComponents). */
public interface ResultHandler {
}
