/*
 * Single-method callback that takes no arguments and returns nothing, so a lambda can implement
 * it.
 */
package com.gardatia.records;

@FunctionalInterface
public interface Action {
    void apply();
}
