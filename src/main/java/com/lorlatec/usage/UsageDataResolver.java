/*
 * Gathers the inputs for usage checks into one UsageData: the parsed usage control, the issuer
 * country code bytes, the terminal country code, the transaction type, and the card and terminal
 * application version numbers. Card values come from tags in the processing data, and terminal
 * values come from the terminal configuration. A missing issuer country tag gives null bytes; a
 * missing card version gives an empty string.
 */
package com.lorlatec.usage;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Resolver;
import com.s.ed.Execution;
import com.lorlatec.util.HexUtils;

public final class UsageDataResolver implements Resolver {

    @Override
    public final Object resolve(Execution context) {
        final ProcessingData processingData = context.getProcessingData();
        final TerminalConfiguration cfg = context.getConfig().getTerminalConfiguration();
        final Tlv applicationUsageControlTag = processingData.findTag(EmvTag.APPLICATION_USAGE_CONTROL.hexTag());
        final Tlv issuerCountryCodeTag = processingData.findTag(EmvTag.ISSUER_COUNTRY_CODE.hexTag());
        final String terminalAppVersionNumber = cfg.getApplicationVersionNumber();
        final Tlv applicationVersionNumberTagCard = processingData.findTag(EmvTag.APPLICATION_VERSION_NUMBER_CARD.hexTag());
        // A missing usage control tag still yields a UsageControl, built from null content.
        final UsageControl usageControl = new UsageControl(applicationUsageControlTag);
        final byte[] issuerCountryCode = issuerCountryCodeTag != null ? issuerCountryCodeTag.getContent() : null;
        final String countryCode = cfg.getCountryCode();
        final TransactionType type = context.getTransactionData().getType();
        byte[] content;
        String cardAppVersionNumber;
        // Each assignment runs only if the previous test passed, so a missing tag, null content or
        // a null hex result all fall back to an empty card version string.
        if (applicationVersionNumberTagCard == null || (content = applicationVersionNumberTagCard.getContent()) == null
                || (cardAppVersionNumber = HexUtils.toHex(content)) == null) {
            cardAppVersionNumber = "";
        }
        return new UsageData(usageControl, issuerCountryCode, countryCode, type, cardAppVersionNumber,
                terminalAppVersionNumber);
    }
}
