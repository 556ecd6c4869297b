package com.gardatia.card;

import com.sdk.carddata.ApplicationUsageControl;
import com.talrolio.mpos.sdk.transaction.TransactionType;

/**
 * What the card data checks run on: the card's usage control (certificates), its issuer country
 * code, the transaction type, and the terminal's country code to compare it with.
 */
public final class CardData {
    public final ApplicationUsageControl certificates;
    public final byte[] countryCode;
    public final TransactionType type;
    public final String userAgreementFeatureSignature;

    public CardData(ApplicationUsageControl certificates, byte[] countryCode, TransactionType type, String terminalCountryCode) {
        this.certificates = certificates;
        this.countryCode = countryCode;
        this.type = type;
        this.userAgreementFeatureSignature = terminalCountryCode;
    }
}
