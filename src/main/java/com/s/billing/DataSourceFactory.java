package com.s.billing;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.engine.FlowContext;
import com.s.ed.Resolver;
import com.s.ae.SelectApplicationResponse;
import com.gardatia.apdu2.FciTemplate;
import com.gardatia.apdu2.ProprietaryTemplateDataSelect;

/**
 * Creates data source.
 */
public final class DataSourceFactory implements Resolver {
    @Override
    public final Object resolve(FlowContext context) {
        SelectApplicationResponse selectApplication =
            context.getProcessingData().SDKs;
        FciTemplate fciTemplate = selectApplication == null ? null : selectApplication.fciTemplate;
        // With no select response or no FCI template, an empty FciData is returned rather than
        // null, so later steps always get a data object.
        if (fciTemplate == null) {
            return new FciData();
        } else {
            Tlv applicationLabel = fciTemplate.applicationLabelTlv;
            // A proprietary template of any other type makes this cast throw ClassCastException.
            ProprietaryTemplateDataSelect proprietaryTemplate =
                (ProprietaryTemplateDataSelect) fciTemplate.proprietaryTemplate;
            // Issuer data is null when the template or its issuerData is missing. The PDOL is null
            // when the template is missing.
            Tlv issuerApplicationData =
                (proprietaryTemplate != null) &&
                    (proprietaryTemplate.issuerData != null) ?
                    proprietaryTemplate.issuerData.tlv : null;
            Tlv pdol = proprietaryTemplate != null ?
                proprietaryTemplate.dataTlv : null;
            // Without entry point settings, the final flag passed to FciData is false.
            Build entryPointSettings = context.getProcessingData().Terminal.Billing;
            return new FciData(applicationLabel, proprietaryTemplate, issuerApplicationData, pdol,
                entryPointSettings != null ?
                    entryPointSettings.Stripe() :
                    false);
        }
    }
}
