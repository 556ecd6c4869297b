/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.gardatia.sdk2;

public final class SdkException extends RuntimeException {
    public SdkException(String s) {
        super(s);
    }
}
