package com.payment.events;

import com.gardatia.tlv.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;

/**
 * The reader's event store: what the reader reports of a card it detects, as TLVs (none when it
 * read nothing yet). The listener is told once a report has come.
 */
public final class ReaderEvents implements EventStore {
    private final TlvList tlvs = new TlvList(new ArrayList<>());
    private StoreListener listener;
    private boolean ready;

    @Override
    public void setListener(StoreListener listener) {
        this.listener = listener;
        if (listener != null && isReady()) listener.onComplete();
    }

    @Override
    public TlvList getTlvs() {
        return tlvs;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isReadyFor(EventType eventType) {
        return isReady();
    }

    @Override
    public int getCount() {
        return tlvs.tlvs.size();
    }

    @Override
    public Tlv getTlv() {
        return tlvs.tlvs.isEmpty() ? null : tlvs.tlvs.get(tlvs.tlvs.size() - 1);
    }

    @Override
    public void putTlvs(TlvList added) {
        tlvs.tlvs.addAll(added.tlvs);
        ready = true;
        if (listener != null && isReady()) listener.onComplete();
    }

    @Override
    public void clear() {
        tlvs.clear();
        tlvs.tlvs.clear();
        ready = false;
    }
}
