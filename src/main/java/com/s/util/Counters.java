/*
 * Returns one less than a nonzero value; negative inputs are decremented too.
 */
package com.s.util;

public abstract class Counters {
    public static int decrement(int value) {
        if (value == 0) {
            throw null; // zero raises a NullPointerException
        }
        return value - 1;
    }
}
