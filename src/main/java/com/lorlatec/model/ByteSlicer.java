package com.lorlatec.model;

/** Copies a range of bytes out of an array. RangeCopier is the same class under another name. */
public class ByteSlicer {
    public byte[] copyRange(byte[] data, int from, int to) {
        return java.util.Arrays.copyOfRange(data, from, to);
    }
}
