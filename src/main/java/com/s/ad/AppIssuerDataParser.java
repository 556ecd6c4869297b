/*
 * Splits issuer discretionary data into the log entry, the form factor identifier and the TLVs
 * after them, then wraps all three in an FciIssuerDataSelect.
 */
package com.s.ad;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.apdu2.FciIssuerDataSelect;
import com.s.w.BaseParser;
import com.s.tlv.TlvUtils;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class AppIssuerDataParser extends BaseParser {
    private static int endOffset(Tlv tlv) {
        // An empty TLV yields offset 0, so the remaining parse then covers the whole input.
        return tlv.getLength() != 0 ? tlv.getLastByteIndex() : tlv.getLength();
    }

    @Override
    public final Object parse(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTags(data, new String[]{EmvTag.LOG_ENTRY.hexTag()});
        Tlv logEntry = this.findTag(tlvs, EmvTag.LOG_ENTRY.hexTag());
        tlvs = TlvUtils.parseTags(data, new String[]{EmvTag.FORM_FACTOR_IDENTIFIER.hexTag()});
        Tlv formFactor = this.findTag(tlvs, EmvTag.FORM_FACTOR_IDENTIFIER.hexTag());
        // The rest starts after the form factor tag when that tag has content, and otherwise after
        // the log entry.
        int offset = formFactor.getLength() == 0 ? endOffset(logEntry) : endOffset(formFactor);
        List remaining = TlvUtils.parseAll(ArraysKt.copyOfRange(data, offset, data.length));
        return new FciIssuerDataSelect(logEntry, formFactor, remaining);
    }
}
