/*
 * Combines error creation and content creation into one factory type.
 */
package com.gardatia.factory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ResponseFactory<T, E extends ApduError> extends ErrorFactory<E>, ContentFactory<T> {
}
