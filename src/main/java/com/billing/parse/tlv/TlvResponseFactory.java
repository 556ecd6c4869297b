/*
 * Builds TLV content and processing-options errors for card responses. createContent looks up the
 * format 2 response template tag in the raw bytes and parses that tag's value into a TlvList.
 * createError wraps error bytes in a GetProcessingOptionsError, which TlvResponse expects when it
 * casts its error.
 */
package com.billing.parse.tlv;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.buffer.ByteUtils;
import com.gardatia.factory.ResponseFactory;
import com.gardatia.tlv.TlvList;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TlvResponseFactory implements ResponseFactory {
    // Parses the TLVs inside the format 2 response template; falls back to an empty list.
    @Override
    public final Object createContent(byte[] content) {
        byte[] nullableRawTlvList = ByteUtils.findTagValue(content, EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.hexTag());
        List<Tlv> tlvs;
        if (nullableRawTlvList != null) {
            List<Tlv> parsed = ByteUtils.parseTlvs(nullableRawTlvList, false, false, 3, (Object)null);
            if (parsed != null) {
                tlvs = parsed;
                return new TlvList(tlvs);
            }
        }

        // Reached both when the template tag is missing and when parsing returns null, so callers
        // never receive null content.
        tlvs = CollectionsKt.emptyList();
        return new TlvList(tlvs);
    }

    @Override
    public final ApduError createError(byte[] error) {
        return (ApduError) new GetProcessingOptionsError(error);
    }
}
