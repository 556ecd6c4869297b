/*
 * Public minimum and maximum ints. Nothing here enforces their order.
 */
package com.s.eh;

public class Limits {
    
    public int minimum;
    public int maximum;
}
