package com.gardatia.api;

/** The reader the SDK runs on, as its user describes it; required by the builder. */
public interface ReaderConfig {
}
