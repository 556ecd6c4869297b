package com.gardatia.api;

/** Marks the tag set a builder gives as a transaction Request. */
public interface TransactionRequest {
}
