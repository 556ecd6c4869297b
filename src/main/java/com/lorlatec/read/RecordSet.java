package com.lorlatec.read;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** Data objects the card gave, in order. */
public final class RecordSet {
    public final List<Tlv> tlvs;

    public RecordSet(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }
}
