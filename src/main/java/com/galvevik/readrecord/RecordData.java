package com.galvevik.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.common.ClearableContent;

import java.util.List;

public interface RecordData extends ClearableContent {
    List<Tlv> getTlvs();
}
