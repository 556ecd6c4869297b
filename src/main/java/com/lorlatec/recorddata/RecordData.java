package com.lorlatec.recorddata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Record data (com.galvevik.readrecord.RecordData) with its data objects found by tag. */
public interface RecordData extends com.galvevik.readrecord.RecordData {
    /** The first data object with this tag; one without content when there is none. */
    default Tlv findTlv(String tag) {
        for (Tlv tlv : getTlvs()) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return new Tlv(tag);
    }
}
