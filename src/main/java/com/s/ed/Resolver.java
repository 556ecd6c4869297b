/*
 * Computes a value of type Data from an Execution over that type.
 */
package com.s.ed;

public interface Resolver<Data> {
    Data resolve(Execution<Data> execution);
}
