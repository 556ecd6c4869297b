package com.s.w;

import com.s.parser.ContentParser;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** A parser of a data object's value; what it nests is read by the content parser it is given. */
public abstract class BaseParser implements ContentParser {
    private final ContentParser contentParser;

    protected BaseParser(ContentParser contentParser) {
        this.contentParser = contentParser;
    }

    protected BaseParser() {
        this(null);
    }

    /** The TLV with this tag, or one with the tag alone (no content) when there is none. */
    protected final Tlv findTag(List<Tlv> tlvs, String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return new Tlv(tag);
    }

    protected final Object parseContent(byte[] content) {
        return contentParser.parse(content);
    }
}
