package com.s.store;

/** DataStore under the name the conditions read tags by. */
public interface TagStore extends com.sdk.transaction.DataStore {
}
