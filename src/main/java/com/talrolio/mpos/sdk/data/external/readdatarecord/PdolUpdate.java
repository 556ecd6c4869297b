package com.talrolio.mpos.sdk.data.external.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** New values for terminal data objects the PDOL names, from the card's data storage. */
public final class PdolUpdate {
    private final List<Tlv> tlvs;

    public PdolUpdate(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    public List<Tlv> export$mpos_sdk_card_reader_offlineRegularRelease() {
        return tlvs;
    }

    public List<String> updatedTags$mpos_sdk_card_reader_offlineRegularRelease() {
        List<String> tags = new ArrayList<>();
        for (Tlv tlv : tlvs) tags.add(tlv.getTag());
        return tags;
    }
}
