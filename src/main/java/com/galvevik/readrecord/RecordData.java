/*
 * Exposes a record's TLV list and, through Clearable, a way to wipe it.
 */
package com.galvevik.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dq.Clearable;

import java.util.List;

public interface RecordData extends Clearable {
    List<Tlv> getTlvs();
}
