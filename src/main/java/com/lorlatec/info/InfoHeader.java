package com.lorlatec.info;

/** A header and the content filled in for it. */
public final class InfoHeader {
    public final Header header;
    public byte[] content;

    public InfoHeader(Header header) {
        this.header = header;
    }
}
