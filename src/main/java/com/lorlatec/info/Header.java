package com.lorlatec.info;

/** A data object's header: its tag and the code (length) the terminal expects. */
public final class Header {
    public final String tag;
    public final int code;

    public Header(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }
}
