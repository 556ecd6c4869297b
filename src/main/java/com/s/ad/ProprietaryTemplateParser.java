package com.s.ad;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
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
        // One pass picks out all seven tags read below.
        List<Tlv> tlvs = TlvUtils.parseTags(data, Billing.APPLICATION_LABEL.Billing(), Billing.APPLICATION_PRIORITY_INDICATOR.Billing(), Billing.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Billing(), Billing.LANGUAGE_PREFERENCE.Billing(), Billing.ISSUER_CODE_TABLE_INDEX.Billing(), Billing.APPLICATION_PREFERRED_NAME.Billing(), Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Billing());
        // Unlike DirectoryParser, no default priority is substituted when the indicator is absent.
        CardApplication labelInfo = new CardApplication(this.findTag(tlvs, Billing.APPLICATION_LABEL.Billing()), this.findTag(tlvs, Billing.APPLICATION_PRIORITY_INDICATOR.Billing()));
        Tlv pdol = this.findTag(tlvs, Billing.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Billing());
        Tlv languagePreference = this.findTag(tlvs, Billing.LANGUAGE_PREFERENCE.Billing());
        Tlv issuerCodeTableIndex = this.findTag(tlvs, Billing.ISSUER_CODE_TABLE_INDEX.Billing());
        Tlv preferredName = this.findTag(tlvs, Billing.APPLICATION_PREFERRED_NAME.Billing());
        // Issuer discretionary data is parsed only when it has content. Otherwise issuerData stays
        // null.
        byte[] content = this.findTag(tlvs, Billing.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Billing()).getContent();
        FciIssuerDataSelect issuerData;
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
