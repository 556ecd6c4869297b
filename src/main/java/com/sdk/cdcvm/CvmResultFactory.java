/*
 * Builds a CvmResult for the current transaction from seven flags gathered through the execution
 * context. Two come from a CcvStatus read out of processing data, two from the card qualifiers'
 * second byte, two from the terminal transaction qualifiers and one from the terminal capabilities
 * in the configuration. A new object is returned on every call, and the CVM steps cast their step
 * data to this type.
 */
package com.sdk.cdcvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.data.CardQualifiers;
import com.sdk.data.CcvStatus;
import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class CvmResultFactory implements Resolver {

    @Override
    public final Object resolve(Execution context) {
        ProcessingData processingData = context.getProcessingData();
        // The cast assumes Billing returns a CcvStatus for this key. Any other type throws
        // ClassCastException, and a null result fails at the field reads below.
        CcvStatus ccvStatus = (CcvStatus) processingData.building.Billing(processingData, ProcessingData.Dashboard_3[8]);
        CardQualifiers cardQualifiers = context.getProcessingData().cardQualifiers();
        TerminalTransactionQualifiers ttq = context.getProcessingData().a();
        boolean ccvPerformed = ccvStatus.secondEnabled;
        boolean ccvPerformedAndFailed = ccvStatus.firstEnabled;
        boolean cvmFallbackToSignatureAllowed = cardQualifiers.secondSecondEnabled();
        boolean signatureSupported = ttq.isSignatureSupported();
        boolean cvmFallbackToNoCvmAllowed = cardQualifiers.secondFirstEnabled();
        boolean noCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        boolean cvmRequired = ttq.isCvmRequired();
        return (Object) new CvmResult(ccvPerformedAndFailed, ccvPerformed, cvmFallbackToSignatureAllowed,
                signatureSupported, cvmFallbackToNoCvmAllowed, noCvmRequired, cvmRequired);
    }
}
