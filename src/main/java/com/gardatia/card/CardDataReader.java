package com.gardatia.card;

import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.sdk.carddata.ApplicationUsageControl;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** Reads the card data the card data checks need from what the card gave and the terminal's configuration (and puts its exception file with the processing data). */
public final class CardDataReader implements Resolver<CardData> {
    @Override
    public CardData resolve(Execution<CardData> execution) {
        ProcessingData data = execution.getProcessingData();
        Tlv usage = data.findTlv(EmvTag.APPLICATION_USAGE_CONTROL.hexTag());
        Tlv country = data.findTlv(EmvTag.ISSUER_COUNTRY_CODE.hexTag());
        String terminalCountry = execution.getConfig().getTerminalConfiguration().getCountryCode();
        java.util.List<String> exceptionFile = execution.getConfig().getTerminalConfiguration().getExceptionFile();
        data.exceptionFile.clear();
        if (exceptionFile != null) for (String pan : exceptionFile) data.exceptionFile.add(com.sdk.util.HexUtils.hexToBytes(pan));
        return new CardData(new ApplicationUsageControl(usage == null ? null : usage.getContent()),
                country == null ? null : country.getContent(), execution.getTransactionData().getType(),
                terminalCountry == null ? null : "0" + terminalCountry);
    }
}
