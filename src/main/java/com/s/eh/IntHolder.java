/*
 * Mutable box for one int value, exposed as a public field.
 */
package com.s.eh;

public class IntHolder {
    public int value;
}
