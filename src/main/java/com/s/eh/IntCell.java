/*
 * Single public int field that holders of the object can read and write.
 */
package com.s.eh;

public class IntCell {
    public int value;
}
