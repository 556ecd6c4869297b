package com.s.parser;

/** Reads the value of a data object into its model. */
public interface ContentParser {
    Object parse(byte[] data);
}
