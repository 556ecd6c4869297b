/*
 * Mutable pair of public int fields: a row and a column.
 */
package com.s.eh;

public class Corner {

    public int row;
    public int column;
}
