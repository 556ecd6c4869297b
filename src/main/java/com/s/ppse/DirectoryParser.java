/*
 * Turns PPSE issuer discretionary data into an FciIssuerDataPpse that lists one DirectoryEntry per
 * application template. collectTemplates loops over the bytes: it finds the next template value,
 * reads its ADF name, label, priority, kernel ID and extended selection, and numbers the entries
 * from 0. A template without priority content gets a fixed default priority TLV, built once in the
 * constructor.
 */
package com.s.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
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
        this.defaultPriorityHex = "0F";
        // Added to each template's value length to get how far the input advances per entry.
        this.separatorLength = 1;
        this.defaultPriority = new com.talrolio.mpos.sdk.core.emv.tlv.Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag(), HexUtils.hexToBytes(this.defaultPriorityHex), 0, 0, 12, null);
    }

    // Reads application templates one after another until none is left
    private final void collectTemplates(byte[] data, List<DirectoryEntry> templates, int index) {
        while(true) {
            // findValue searches the bytes that remain; a null result ends the loop, including on
            // the first pass, which leaves the list empty.
            byte[] template = TlvUtils.findValue(data, EmvTag.APPLICATION_TEMPLATE.hexTag());
            if (template == null) {
                return;
            }

            List<Tlv> tlvs = TlvUtils.parseTags(template, new String[]{EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.hexTag(), EmvTag.APPLICATION_LABEL.hexTag(), EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag(), EmvTag.KERNEL_ID.hexTag(), EmvTag.EXTENDED_SELECTION.hexTag()});
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv adfName = this.findTag(tlvs, EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.hexTag());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv label = this.findTag(tlvs, EmvTag.APPLICATION_LABEL.hexTag());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv priority = this.findTag(tlvs, EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag());
            // Substitutes the shared default, so every entry missing a priority references the
            // same Tlv instance.
            priority = priority.getContent() == null ? this.defaultPriority : priority;
            CardApplication labelInfo = new CardApplication(label, priority);
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv kernelId = this.findTag(tlvs, EmvTag.KERNEL_ID.hexTag());
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv extendedSelection = this.findTag(tlvs, EmvTag.EXTENDED_SELECTION.hexTag());
            templates.add(new DirectoryEntry(adfName, labelInfo, kernelId, extendedSelection, index));
            // Stops once no data is left after the template value and separator. For example,
            // 11 bytes with a 10-byte template stops, while 25 bytes continues.
            if (template.length + this.separatorLength >= data.length) {
                return;
            }

            // Drops the template length plus one byte; with 25 bytes and a 10-byte template, the
            // next search sees the last 14 bytes.
            data = ArraysKt.copyOfRange(data, template.length + this.separatorLength, data.length);
            // The index stored in each DirectoryEntry counts templates in the order they are
            // found.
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
