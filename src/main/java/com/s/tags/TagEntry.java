package com.s.tags;

/** A data object of a TagStore: its tag, its value, and the profile header it is formatted by. */
public final class TagEntry extends com.lorlatec.element.DataElement {
    public final Header header;

    public TagEntry(Header header, byte[] value) {
        super(header.tag, value);
        this.header = header;
    }

    /** How a profile's value is laid out: its tag, its length, and whether it is fixed as given. */
    public static final class Header {
        public final String tag;
        public final int length;
        public final boolean isFixed;

        public Header(String tag, int length, boolean isFixed) {
            this.tag = tag;
            this.length = length;
            this.isFixed = isFixed;
        }
    }
}
