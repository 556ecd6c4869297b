/*
 * Wraps a parsed TLV list, kept by reference. toString prints the list, and clear calls clear on
 * every Tlv in list order.
 */
package com.gardatia.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.security.Clearable;

import java.util.Iterator;
import java.util.List;

public final class TlvList implements Clearable {
    public final List<Tlv> tlvs;

    @Override
    public final String toString() {
        return this.tlvs.toString();
    }

    @Override
    public final void clear() {
        Iterator iterator = this.tlvs.iterator();

        while(iterator.hasNext()) {
            Tlv tlv = (Tlv)iterator.next();
            tlv.clear();
        }

    }

    public TlvList(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }
}
