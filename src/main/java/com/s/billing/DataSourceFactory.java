/*
 * Builds the FciData for the FCI chain from the select application response kept in the processing
 * data. Without a response or an FCI template it returns a default FciData; otherwise it gathers
 * the application label, the proprietary template, that template's issuer data and label, and the
 * deferred authorization flag of the current candidate.
 */
package com.s.billing;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.s.ae.SelectApplicationResponse;
import com.lorlatec.fci.FciData;
import com.gardatia.apdu2.FciTemplate;
import com.gardatia.apdu2.ProprietaryTemplateDataSelect;

/**
 * Creates data source.
 */
public final class DataSourceFactory implements Resolver {
    @Override
    public final Object resolve(Execution context) {
        SelectApplicationResponse selectApplication =
            (SelectApplicationResponse) context.getProcessingData().selectedContent;
        FciTemplate fciTemplate = selectApplication == null ? null : selectApplication.getContent();
        // Covers both a null selectedContent and a response without content, so selectApplication
        // is used below only when it is non-null.
        if (fciTemplate == null) {
            return new FciData();
        } else {
            Tlv applicationLabel = selectApplication.findTlvByTag(EmvTag.APPLICATION_LABEL.hexTag());
            ProprietaryTemplateDataSelect proprietaryTemplate =
                (ProprietaryTemplateDataSelect) fciTemplate.getFciProprietaryTemplate();
            // Issuer data and the label passed as pdol both fall back to null when the proprietary
            // template is missing.
            Tlv issuerApplicationData =
                (proprietaryTemplate != null) &&
                    (proprietaryTemplate.getIssuerData() != null) ?
                    proprietaryTemplate.getIssuerData() : null;
            Tlv pdol = proprietaryTemplate != null ?
                proprietaryTemplate.getLabel() : null;
            // With no current candidate, the deferred authorization flag passed to FciData is
            // false.
            Candidate entryPointSettings = context.getProcessingData().candidateList.current;
            return new FciData(applicationLabel, proprietaryTemplate, issuerApplicationData, pdol,
                entryPointSettings != null ?
                    entryPointSettings.isDeferredAuthorizationSupported() :
                    false);
        }
    }
}
