package com.gardatia.session;

import com.gardatia.options.FeatureConfig;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** What a reader session is prepared for: the data containers to read, the card's features and their version. */
public final class SessionRequest {
    public final List<byte[]> containers;
    public final FeatureConfig features;
    public final Tlv version;

    public SessionRequest(List<byte[]> containers, FeatureConfig features, Tlv version) {
        this.containers = containers;
        this.features = features;
        this.version = version;
    }
}
