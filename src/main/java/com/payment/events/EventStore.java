package com.payment.events;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.tlv.TlvList;

/**
 * Holds collected TLV events and, being Clearable, can be wiped between uses.
 */
public interface EventStore extends com.s.dq.Clearable {
    void setListener(StoreListener listener);
    TlvList getTlvs();
    boolean isReady();
    boolean isReadyFor(EventType eventType);
    int getCount();
    Tlv getTlv();
    void putTlvs(TlvList tlvs);

    /** Readies the store to report the data a reader session needs; false when it cannot (a plain store cannot). */
    default boolean prepare(com.gardatia.session.SessionRequest request) {
        return false;
    }
}
