package com.lorlatec.data;

import com.lorlatec.afl.AflLayout;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** What the records step runs on: the card's AFL, its entries, and the data objects of the records read. */
public final class AflData {
    public final Tlv aflTlv;
    public final AflLayout layout = new AflLayout();
    public List<AflEntry> entries = new ArrayList<>();
    public final List<Tlv> recordTlvs = new ArrayList<>();

    public AflData(Tlv aflTlv) {
        this.aflTlv = aflTlv;
    }
}
