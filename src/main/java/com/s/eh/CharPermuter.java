package com.s.eh;

/**
 * Moves the chars whose key bit matches {@code b} to the front (at most four),
 * the rest fill the array from index 4 on.
 **/
public class CharPermuter {

    public int first;
    public int second;

    public static char[] permute(long key, char[] values, int b) {
        char[] newValues = new char[values.length];
        int offset = 0;
        int index = 4;
        for (int i = 0; i < values.length; i++) {
            if (((key >>> i & 1) == b) && offset < 4) {
                newValues[offset] = values[i];
            } else if (index < newValues.length) {
                newValues[index] = values[i];
                index++;
                continue;
            } else {
                newValues[offset] = values[i];
            }
            offset++;
        }
        return newValues;
    }
}
