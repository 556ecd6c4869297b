package com.lorlatec.tags;

import com.lorlatec.info.InfoHeader;

import java.util.ArrayList;
import java.util.List;

/** The headers of the data objects the required tags check fills in. */
public final class TagCheckData {
    public final Headers headers = new Headers();

    public static final class Headers {
        private final List<InfoHeader> list = new ArrayList<>();

        public InfoHeader findHeader(String tag) {
            for (InfoHeader header : list) {
                if (header.header.tag.equals(tag)) return header;
            }
            return null;
        }
    }
}
