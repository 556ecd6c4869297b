/*
 * Mutable state shared by the payment flow's steps: card data, purchases, state identifiers,
 * services and the two validated certificates. Everything except services, states and the
 * purchases list stays at its default until later code assigns it.
 */
package com.s.flow;

import com.s.certificate.PublicKeyCertificate;
import com.gardatia.tags.Purchase;

import java.util.Collections;
import java.util.List;

public final class SessionData extends com.s.participant.BaseTerminal {

    public com.s.card.CardData cardData;
    public List<Purchase> purchases;
    public FlowStates states;
    public com.s.emv.CardAssessmentService assessmentService;
    com.s.emv.ApduCommandService certificateFactory;
    /**
     * Stays null until set, and the Certificates factories also return null for a rejected
     * certificate.
     */
    public PublicKeyCertificate issuerCertificate;
    public PublicKeyCertificate iccCertificate;
    public boolean enabled;

    public SessionData(com.s.sdk.SdkInfo sdkInfo, com.s.emv.CardAssessmentService emvCardAssessmentService, FlowStates states, com.s.emv.ApduCommandService apduCommandService) {
        super(sdkInfo);
        this.assessmentService = emvCardAssessmentService;
        this.states = states;
        this.certificateFactory = apduCommandService;
        // Collections.emptyList is immutable, so assign a new list instead of adding to this one.
        this.purchases = Collections.emptyList();
    }
}
