/*
 * Wraps one public mutable int so a callee can change it in place.
 */
package com.s.eh;

public class Handle {
    public int value;
}
