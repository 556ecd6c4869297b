/*
 * Declares put, which takes a key and a locale string, and get, which returns a string for a key.
 */
package com.s.ee;

public interface StringStore {

    void put(String key, String locale);

    String get(String key);
}
