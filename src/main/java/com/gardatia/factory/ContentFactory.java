/*
 * Builds a content object of type T from response bytes.
 */
package com.gardatia.factory;

public interface ContentFactory<T> {
    T createContent(byte[] content);
}
