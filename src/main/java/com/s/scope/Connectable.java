/*
 * Single-method contract for objects started through connect().
 */
package com.s.scope;

public interface Connectable {
    void connect();
}
