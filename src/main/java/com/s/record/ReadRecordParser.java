/*
 * Parses a read record response in one of two ways, chosen by its first byte. When that byte
 * equals the template tag, the read record response template value is returned as a
 * RecordTemplate; otherwise the bytes are returned as a RawRecord with the trailer trimmed.
 */
package com.s.record;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.parser.ResponseParser;
import com.s.recordresponse.RawRecord;
import com.s.recordresponse.RecordResponse;
import com.s.recordresponse.RecordTemplate;
import com.s.tlv.TlvUtils;

import kotlin.collections.ArraysKt;

public final class ReadRecordParser implements ResponseParser {
    private final byte templateTag;
    private final int trailerLength;

    public ReadRecordParser() {
        this.trailerLength = 2;
        this.templateTag = (byte)112;
    }

    @Override
    public final ApduError parseError(byte[] data) {
        return (ApduError)(new ReadRecordError(data));
    }

    @Override
    public final Object parse(byte[] data) {
        Object[] logArgs = new Object[]{data};
        byte[] record;
        if (data.length == 0 || ArraysKt.first(data) != this.templateTag) {
            // Without the template tag the trailing bytes are cut off
            if (data.length > this.trailerLength) {
                record = ArraysKt.copyOfRange(data, 0, data.length - this.trailerLength);
            } else {
                record = data;
            }

            return (RecordResponse)(new RawRecord(record));
        } else {
            byte[] template = TlvUtils.findValue(data, EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.hexTag());
            // A missing template value becomes an empty array rather than null.
            return (RecordResponse)(new RecordTemplate(template == null ? new byte[0] : template));
        }
    }
}
