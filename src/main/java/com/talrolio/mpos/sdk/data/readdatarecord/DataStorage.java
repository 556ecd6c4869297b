package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/** The card's data storage record: its data (Connect), the container it came from (Dashboard) and the PDOL update it carries (As). */
public final class DataStorage {
    public final Tlv Connect;
    public final byte[] Dashboard;
    public final PdolUpdate As;

    public DataStorage(Tlv data, byte[] container, PdolUpdate update) {
        this.Connect = data;
        this.Dashboard = container;
        this.As = update;
    }
}
