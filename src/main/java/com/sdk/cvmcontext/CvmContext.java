package com.sdk.cvmcontext;

import com.lorlatec.terminal.TerminalData;
import com.s.status.TransactionStatusInformation;
import com.sdk.data.CardQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * What CVM selection decides on: the reader's capabilities (TTQ), the card's CVM requirements
 * (its CPR), the TSI that records verification was done (cvmHandler), and the TVR (results).
 */
public class CvmContext {
    public final TerminalTransactionQualifiers capabilities;
    public final CvmRequirement cvmRequirement;
    public final TransactionStatusInformation cvmHandler;
    public final TerminalData results;

    public CvmContext(TerminalTransactionQualifiers capabilities, CardQualifiers cvmRequirement,
                      TransactionStatusInformation cvmHandler, TerminalData results) {
        this.capabilities = capabilities;
        this.cvmRequirement = cvmRequirement;
        this.cvmHandler = cvmHandler;
        this.results = results;
    }
}
