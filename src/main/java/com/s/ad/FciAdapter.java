/*
 * Parses a select application response by taking the FCI template value out of the raw bytes and
 * handing it to the injected FciParser, while error bytes become a SelectApduError. It also keeps
 * a static call counter and a cached process start time, which processStartTime refreshes
 * periodically.
 */
package com.s.ad;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.ae.SelectApplicationResponse;
import com.gardatia.apdu2.FciTemplate;
import com.gardatia.apdu2.ProprietaryTemplateDataSelect;
import com.s.parser.FciParser;
import com.s.parser.ResponseParser;
import com.s.tlv.TlvUtils;

public final class FciAdapter implements ResponseParser {
    public static int callCount;
    public static int cachedStartTime;
    private final FciParser<ProprietaryTemplateDataSelect> fciParser;

    public FciAdapter(FciParser<ProprietaryTemplateDataSelect> fciParser) {
        this.fciParser = fciParser;
    }

    @Override
    public final Object parse(byte[] data) {
        return this.parseSelect(data);
    }

    @Override
    public final ApduError parseError(byte[] data) {
        return (ApduError)(new SelectApduError(data));
    }

    public final SelectApplicationResponse parseSelect(byte[] data) {
        Object[] logArgs = new Object[]{data};
        byte[] fci = TlvUtils.findValue(data, EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.hexTag());
        // A response without an FCI template still yields a SelectApplicationResponse, holding a
        // null template.
        FciTemplate template = fci != null ? this.fciParser.parseFci(fci) : null;
        return new SelectApplicationResponse(template);
    }

    // Reads the process start time again only once every 8232395 calls
    public static int processStartTime() {
        int count = callCount;
        // The value is refreshed only when the count is a multiple of the period: the first call
        // (count 0) reads the real value, and calls 1 to 8232394 return the cache.
        int remainder = count % 8232395;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedStartTime;
        }
        return cachedStartTime = (int) android.os.Process.getStartElapsedRealtime();
    }
}
