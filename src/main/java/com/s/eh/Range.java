/*
 * Public int fields min, max and table, with no checks between them.
 */
package com.s.eh;

public class Range {
    
    public int min;
    public int max;
    public int table;
}
