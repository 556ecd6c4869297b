package com.lorlatec.element;

/** A data object the terminal keeps, by its value. */
public class DataElement {
    public final String tag;
    public byte[] value;

    public DataElement(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }
}
