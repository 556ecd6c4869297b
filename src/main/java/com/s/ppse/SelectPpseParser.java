/*
 * Parses a select PPSE response: it extracts the FCI template value, passes it to the injected
 * FciParser and wraps the result in a SelectPPSEResponseContent, while error bytes become a
 * SelectApduError.
 */
package com.s.ppse;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.gardatia.apdu2.FciTemplate;
import com.gardatia.apdu2.ProprietaryTemplateDataPpse;
import com.s.parser.FciParser;
import com.s.parser.ResponseParser;
import com.sdk.select.SelectPPSEResponseContent;
import com.s.tlv.TlvUtils;

public final class SelectPpseParser implements ResponseParser {
    private final FciParser<ProprietaryTemplateDataPpse> fciParser;

    public SelectPpseParser(FciParser<ProprietaryTemplateDataPpse> fciParser) {
        this.fciParser = fciParser;
    }

    @Override
    public final ApduError parseError(byte[] data) {
        return (ApduError)(new SelectApduError(data));
    }

    @Override
    public final Object parse(byte[] data) {
        Object[] logArgs = new Object[]{data};
        byte[] fci = TlvUtils.findValue(data, EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.hexTag());
        // Without an FCI template tag the response still yields content, with a null template and
        // no parser call.
        FciTemplate template = fci != null ? this.fciParser.parseFci(fci) : null;
        return new SelectPPSEResponseContent(template);
    }
}
