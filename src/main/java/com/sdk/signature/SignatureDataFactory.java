/*
 * Builds a SignatureAndNoCvmData from three sources. From the card qualifiers it takes signature
 * required (bit SEVENTH of the first entry), CD-CVM performed (bit FIFTH) and the two fallback
 * bits of the second entry. From the terminal transaction qualifiers it takes signature and
 * consumer-device CVM support, and from the terminal capabilities it takes no-CVM required. A new
 * object is returned on every call.
 */
package com.sdk.signature;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.sdk.bytes.ByteInfo;
import com.sdk.data.CardQualifiers;
import com.s.ed.Resolver;
import com.s.ed.Execution;

public final class SignatureDataFactory implements Resolver {

    @Override
    public final Object resolve(Execution context) {
        CardQualifiers cardQualifiers = context.getProcessingData().cardQualifiers();
        TerminalTransactionQualifiers ttq = context.getProcessingData().a();
        boolean signatureRequired = cardQualifiers.firstSeventhEnabled();
        boolean signatureSupported = ttq.isSignatureSupported();
        boolean cvmFallbackToSignatureAllowed = cardQualifiers.secondSecondEnabled();
        boolean cdCvmSupported = ttq.isConsumerDeviceCvmSupported();
        boolean cvmFallbackToNoCvmAllowed = cardQualifiers.secondFirstEnabled();
        boolean noCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        // Reads the first entry directly because CardQualifiers has no accessor for bit FIFTH.
        boolean cdCvmPerformed = cardQualifiers.first.isSet(ByteInfo.Bit.FIFTH);
        return (Object) new SignatureAndNoCvmData(signatureRequired, signatureSupported, cvmFallbackToSignatureAllowed,
                cdCvmSupported, cvmFallbackToNoCvmAllowed, noCvmRequired, cdCvmPerformed);
    }
}
