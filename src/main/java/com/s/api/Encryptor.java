package com.s.api;

/** The host's cipher service a reader may carry; the kernel hands it on and calls none of it. */
public interface Encryptor {
}
