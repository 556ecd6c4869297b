package com.s.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.util.HexUtils;
import com.gardatia.apdu2.CardApplication;
import com.gardatia.apdu2.DirectoryEntry;
import com.gardatia.apdu2.FciIssuerDataPpse;
import com.s.w.BaseParser;

import com.s.tlv.TlvUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class DirectoryParser extends BaseParser {
    private final String defaultPriorityHex;
    private final int separatorLength;
    private final com.talrolio.mpos.sdk.core.emv.tlv.Tlv defaultPriority;

    public DirectoryParser() {
        // This priority is used when a template carries no priority indicator value.
        this.defaultPriorityHex = "0F";
        // One byte is skipped between consecutive templates.
        this.separatorLength = 1;
        this.defaultPriority = new com.talrolio.mpos.sdk.core.emv.tlv.Tlv(Billing.APPLICATION_PRIORITY_INDICATOR.Billing(), HexUtils.hexToBytes(this.defaultPriorityHex), 0, 0, 12, null);
    }

    // Reads application templates one after another until none is left
    private final void collectTemplates(byte[] data, List<DirectoryEntry> templates, int index) {
        while(true) {
            byte[] template = TlvUtils.findValue(data, Billing.APPLICATION_TEMPLATE.Billing());
            if (template == null) {
                return;
            }

            List<Tlv> tlvs = TlvUtils.parseTags(template, new String[]{Billing.APPLICATION_DEDICATED_FILE_ADF_NAME.Billing(), Billing.APPLICATION_LABEL.Billing(), Billing.APPLICATION_PRIORITY_INDICATOR.Billing(), Billing.KERNEL_ID.Billing(), Billing.EXTENDED_SELECTION.Billing()});
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv adfName = this.findTag(tlvs, Billing.APPLICATION_DEDICATED_FILE_ADF_NAME.Billing());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv label = this.findTag(tlvs, Billing.APPLICATION_LABEL.Billing());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv priority = this.findTag(tlvs, Billing.APPLICATION_PRIORITY_INDICATOR.Billing());
            // A priority tag without content is replaced by the 0F default, so labelInfo always
            // has a priority.
            priority = priority.getContent() == null ? this.defaultPriority : priority;
            CardApplication labelInfo = new CardApplication(label, priority);
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv kernelId = this.findTag(tlvs, Billing.KERNEL_ID.Billing());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv extendedSelection = this.findTag(tlvs, Billing.EXTENDED_SELECTION.Billing());
            // index records each template's position in the directory order, starting from the
            // caller's value.
            templates.add(new DirectoryEntry(adfName, labelInfo, kernelId, extendedSelection, index));
            // Stops once no data is left after the template value and separator. For example,
            // 11 bytes with a 10-byte template stops, while 25 bytes continues.
            if (template.length + this.separatorLength >= data.length) {
                return;
            }

            // Drops the template value plus the separator. For example, 25 bytes with a 10-byte
            // value leave 14 bytes for the next pass.
            data = ArraysKt.copyOfRange(data, template.length + this.separatorLength, data.length);
            ++index;
        }
    }

    @Override
    public final Object parse(byte[] data) {
        List<DirectoryEntry> templates = new ArrayList<>();
        this.collectTemplates(data, templates, 0);
        return new FciIssuerDataPpse(templates);
    }
}
