package com.lorlatec.storagedata;

import com.lorlatec.command.Command;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** What the data storage flow runs on: the command to send and the data objects the card answered with. */
public final class StorageData implements com.lorlatec.recorddata.RecordData {
    public Command command;
    public final List<Tlv> tlvs = new ArrayList<>();

    @Override
    public List<Tlv> getTlvs() {
        return tlvs;
    }

    @Override
    public void clear() {
        for (Tlv tlv : tlvs) tlv.clear();
    }
}
