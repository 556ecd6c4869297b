package com.lorlatec.fci;

import com.gardatia.apdu2.ProprietaryTemplateDataSelect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** What the FCI checks run on: the selected application's FCI, read apart. */
public final class FciData {
    public final Tlv applicationLabelTlv;
    public final ProprietaryTemplateDataSelect proprietaryTemplate;
    /** The FCI issuer discretionary data. */
    public final Tlv fciTlv;
    public final Tlv pdolTlv;
    /** The selected candidate asks the card for an online cryptogram. */
    public final boolean onlineCryptogramRequired;

    public FciData(Tlv applicationLabelTlv, ProprietaryTemplateDataSelect proprietaryTemplate, Tlv fciTlv, Tlv pdolTlv,
                   boolean onlineCryptogramRequired) {
        this.applicationLabelTlv = applicationLabelTlv;
        this.proprietaryTemplate = proprietaryTemplate;
        this.fciTlv = fciTlv;
        this.pdolTlv = pdolTlv;
        this.onlineCryptogramRequired = onlineCryptogramRequired;
    }

    public FciData() {
        this(null, null, null, null, false);
    }
}
