package com.gardatia.api;

/** The reader's accessories, as the SDK's user describes them; required by the builder. */
public interface AccessoriesConfig {
}
