package com.s.ad;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.apdu2.FciIssuerDataSelect;
import com.s.w.BaseParser;
import com.s.tlv.TlvUtils;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class AppIssuerDataParser extends BaseParser {
    private static int endOffset(Tlv tlv) {
        // A zero-length tag gives offset 0, so the remaining tags are parsed from the start of the
        // data.
        return tlv.getLength() != 0 ? tlv.getLastByteIndex() : tlv.getLength();
    }

    @Override
    public final Object parse(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTags(data, new String[]{Billing.LOG_ENTRY.Billing()});
        Tlv logEntry = this.findTag(tlvs, Billing.LOG_ENTRY.Billing());
        tlvs = TlvUtils.parseTags(data, new String[]{Billing.FORM_FACTOR_IDENTIFIER.Billing()});
        Tlv formFactor = this.findTag(tlvs, Billing.FORM_FACTOR_IDENTIFIER.Billing());
        // The remaining tags start after the form factor, or after the log entry when the form
        // factor is empty.
        int offset = formFactor.getLength() == 0 ? endOffset(logEntry) : endOffset(formFactor);
        List remaining = TlvUtils.parseAll(ArraysKt.copyOfRange(data, offset, data.length));
        return new FciIssuerDataSelect(logEntry, formFactor, remaining);
    }
}
