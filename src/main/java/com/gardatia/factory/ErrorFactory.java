/*
 * Builds a typed ApduError subclass from response error bytes.
 */
package com.gardatia.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ErrorFactory<E extends ApduError> {
    E createError(byte[] error);
}
