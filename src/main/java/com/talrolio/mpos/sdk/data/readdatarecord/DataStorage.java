package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/** The card's data storage record: its data, the container it came from and the PDOL update it carries. */
public final class DataStorage {
    public final Tlv data;
    public final byte[] container;
    public final PdolUpdate pdolUpdate;

    public DataStorage(Tlv data, byte[] container, PdolUpdate update) {
        this.data = data;
        this.container = container;
        this.pdolUpdate = update;
    }
}
