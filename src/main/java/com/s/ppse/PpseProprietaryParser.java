/*
 * Parses the proprietary template of a PPSE FCI, hands its issuer discretionary data to the
 * content parser and wraps the resulting FciIssuerDataPpse in a ProprietaryTemplateDataPpse.
 */
package com.s.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.apdu2.FciIssuerDataPpse;
import com.gardatia.apdu2.ProprietaryTemplateDataPpse;
import com.s.w.BaseParser;
import com.s.parser.ContentParser;
import com.s.tlv.TlvUtils;

import java.util.List;

public final class PpseProprietaryParser extends BaseParser {
    public PpseProprietaryParser(ContentParser contentParser) {
        super(contentParser);
    }

    @Override
    public final Object parse(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTags(data, EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.hexTag());
        byte[] content = this.findTag(tlvs, EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.hexTag()).getContent();
        FciIssuerDataPpse templates;
        if (content != null) {
            // The cast throws ClassCastException if the content parser returns any other type.
            templates = (FciIssuerDataPpse)this.parseContent(content);
        } else {
            // Missing discretionary content still yields a wrapper, holding null.
            templates = null;
        }

        return new ProprietaryTemplateDataPpse(templates);
    }
}
