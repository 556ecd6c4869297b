package com.s.parser;

import com.gardatia.apdu2.FciTemplate;
import com.s.tlv.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Reads an FCI template (the value of tag 6F): its DF name and its proprietary template, read by the given parser. */
public final class FciParser<T extends com.s.dq.Clearable> {
    private final ContentParser proprietaryParser;

    public FciParser(ContentParser proprietaryParser) {
        this.proprietaryParser = proprietaryParser;
    }

    @SuppressWarnings("unchecked")
    public FciTemplate<T> parseFci(byte[] fci) {
        byte[] dfName = TlvUtils.findValue(fci, EmvTag.DEDICATED_FILE_DF_NAME.hexTag());
        byte[] proprietary = TlvUtils.findValue(fci, EmvTag.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.hexTag());
        return new FciTemplate<>(new Tlv(EmvTag.DEDICATED_FILE_DF_NAME.hexTag(), dfName),
                proprietary == null ? null : (T) proprietaryParser.parse(proprietary));
    }
}
