/*
 * Builds TransactionData from the kernel's application and terminal data and the transaction's
 * amounts, currency, date and type. It also includes the terminal country code and the current
 * outcome value.
 */
package com.lorlatec.transaction;

import com.lorlatec.model.Amount;
import com.s.ed.Resolver;
import com.s.ed.Execution;
import com.s.dz.DateFormats;

public final class TransactionDataResolver implements Resolver {
    @Override
    public final Object resolve(Execution session) {
        Amount cashbackAmount;
        // A missing cashback amount becomes a zero Amount, so TransactionData always receives a
        // cashback value; the date is passed as a string formatted by DateFormats.
        return new TransactionData(session.kernelData().applicationData(), session.getTransactionData().getAmountAuthorized(), (cashbackAmount = session.getTransactionData().getCashbackAmount()) != null ? cashbackAmount : new Amount(0.0d, null, 2, null), session.getConfig().getTerminalConfiguration().getCountryCode(), session.getTransactionData().getCurrency(), DateFormats.format(session.getTransactionData().getTransactionDate()), session.getTransactionData().getType(), session.kernelData().terminalData(), session.kernelData().outcome().value());
    }
}
