/*
 * Parses the proprietary template of a select application FCI into a
 * ProprietaryTemplateDataSelect, pairing label and priority as a CardApplication. The issuer
 * discretionary data, when it has content, goes to parseContent inherited from BaseParser, whose
 * constructor receives the ContentParser passed in here. The other tags are passed on as raw Tlv
 * values.
 */
package com.s.ad;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.apdu2.FciIssuerDataSelect;
import com.gardatia.apdu2.CardApplication;
import com.gardatia.apdu2.ProprietaryTemplateDataSelect;
import com.s.w.BaseParser;
import com.s.parser.ContentParser;
import com.s.tlv.TlvUtils;

import java.util.List;

public final class ProprietaryTemplateParser extends BaseParser {
    public ProprietaryTemplateParser(ContentParser contentParser) {
        super(contentParser);
    }

    @Override
    public final Object parse(byte[] data) {
        // All seven tags are parsed in one pass, so each findTag below searches the same list.
        List<Tlv> tlvs = TlvUtils.parseTags(data, EmvTag.APPLICATION_LABEL.hexTag(), EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag(), EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.hexTag(), EmvTag.LANGUAGE_PREFERENCE.hexTag(), EmvTag.ISSUER_CODE_TABLE_INDEX.hexTag(), EmvTag.APPLICATION_PREFERRED_NAME.hexTag(), EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.hexTag());
        CardApplication labelInfo = new CardApplication(this.findTag(tlvs, EmvTag.APPLICATION_LABEL.hexTag()), this.findTag(tlvs, EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag()));
        Tlv pdol = this.findTag(tlvs, EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.hexTag());
        Tlv languagePreference = this.findTag(tlvs, EmvTag.LANGUAGE_PREFERENCE.hexTag());
        Tlv issuerCodeTableIndex = this.findTag(tlvs, EmvTag.ISSUER_CODE_TABLE_INDEX.hexTag());
        Tlv preferredName = this.findTag(tlvs, EmvTag.APPLICATION_PREFERRED_NAME.hexTag());
        // getContent is called on the findTag result without a null check, so the parser relies on
        // findTag returning a Tlv here.
        byte[] content = this.findTag(tlvs, EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.hexTag()).getContent();
        FciIssuerDataSelect issuerData;
        // Null content leaves issuerData null and skips the content parser entirely.
        if (content != null) {
            ProprietaryTemplateParser self = this;
            // The content parser result is cast, so any type other than FciIssuerDataSelect throws
            // ClassCastException.
            issuerData = (FciIssuerDataSelect)this.parseContent(content);
        } else {
            issuerData = null;
        }

        return new ProprietaryTemplateDataSelect(labelInfo, pdol, languagePreference, issuerCodeTableIndex, preferredName, issuerData);
    }
}
