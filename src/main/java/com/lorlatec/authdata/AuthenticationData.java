package com.lorlatec.authdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

/** What the card's data authentication checks run on: the card data they need, the CA key found, and the hash to compare. */
public final class AuthenticationData {
    public final Tlv chipRaw;
    public final Tlv aidTerminalData;
    public final Tlv tac;
    public final Tlv aid;
    public final Tlv rid;
    public final String caKeyId;
    public final TerminalCAPublicKey caPublicKey;
    public final byte[] hashInput;

    public AuthenticationData(Tlv chipRaw, Tlv aidTerminalData, Tlv tac, Tlv aid, Tlv rid, String caKeyId,
                              TerminalCAPublicKey caPublicKey, byte[] hashInput) {
        this.chipRaw = chipRaw;
        this.aidTerminalData = aidTerminalData;
        this.tac = tac;
        this.aid = aid;
        this.rid = rid;
        this.caKeyId = caKeyId;
        this.caPublicKey = caPublicKey;
        this.hashInput = hashInput;
    }
}
