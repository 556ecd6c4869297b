/*
 * Adds no fields or behaviour to CvmContext. Its constructor passes all four values straight to
 * the superclass, so a QualifierSet can go wherever a CvmContext is expected.
 */
package com.sdk.data;

import com.lorlatec.terminal.TerminalData;
import com.s.status.TransactionStatusInformation;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/** The qualifiers CVM selection decides on (CvmContext). */
public final class QualifierSet extends com.sdk.cvmcontext.CvmContext {
    public QualifierSet(TerminalTransactionQualifiers capabilities, CardQualifiers cvmRequirement,
                        TransactionStatusInformation cvmHandler, TerminalData results) {
        super(capabilities, cvmRequirement, cvmHandler, results);
    }
}
