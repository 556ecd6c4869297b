/*
 * Builds an execution's Amounts from its transaction data: the authorized amount passed through
 * TransactionData.minorUnits with the transaction's currency, then the data's EMV authorized
 * amount.
 */
package com.gardatia.terminal;

import com.s.ed.Execution;
import com.s.ed.Resolver;
import com.sdk.carddata.Amounts;
import com.talrolio.mpos.sdk.transaction.TransactionData;

public final class TerminalConfigResolver implements Resolver<Amounts> {
    @Override
    public Amounts resolve(Execution<Amounts> execution) {
        TransactionData data = execution.getTransactionData();
        return new Amounts(TransactionData.minorUnits(data.getAmountAuthorized(), data.getCurrency()), data.getEmvAmountAuthorized());
    }
}
