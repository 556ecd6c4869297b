/*
 * Certificate variant with a 4-byte identifier, so the key length sits at 13 and the key bytes
 * start at offset 15. The hash input is certificate, issuerKey and remainder with no transport,
 * and the format byte is checked with Value2Assessment.
 */
package com.s.certificate;

import com.s.fi.HexPrefixAssessment;
import com.s.fi.Value2Assessment;
import com.s.log.Logger;
import com.s.processing.SignatureVerifier;

public final class IssuerCertificate extends BaseCertificate {
    public IssuerCertificate(byte[] Certificate, byte[] recoveredData, byte[] issuerPublicKeyRemainder, byte[] issuerPublicExponent, int signatureSize, SignatureVerifier signatureVerifier) {
        // Transport is always null for this variant.
        super(Certificate, recoveredData, issuerPublicKeyRemainder, issuerPublicExponent, null, signatureSize, 4, signatureVerifier);
    }

    @Override
    protected final void recoverPublicKey() {
        Logger logger = this.logger;
        this.publicKey = new byte[this.publicKeyLength];
        // The room is signatureSize - 36, that is 15 leading and 21 trailing bytes. With
        // signatureSize 128 the room is 92, so key length 92 or more yields gap 0 and a split key.
        int gap = this.publicKeyLength <= this.signatureSize - 36 ? (this.signatureSize - 36) - this.publicKeyLength : 0;
        try {
            if (gap != 0 || this.issuerKey == null) {
                // The whole key is read from the certificate when it fits with a gap or when there
                // is no remainder.
                System.arraycopy(this.certificate, 15, this.publicKey, 0, this.publicKeyLength);
            } else {
                // The split case takes publicKeyLength minus the remainder length from the
                // certificate and fills the tail from issuerKey.
                System.arraycopy(this.certificate, 15, this.publicKey, 0, this.publicKeyLength - this.issuerKey.length);
                System.arraycopy(this.issuerKey,0, this.publicKey,this.publicKeyLength - this.issuerKey.length, this.issuerKey.length);
            }
        } catch (Exception e) {
            Logger logger2 = this.logger;
            throw new com.s.error.AssessmentException("Incorrect Issuer Public Key Modulus Information");
        }
    }

    @Override
    protected final byte[] buildHashInput() {
        // With n = 128, a 20-byte issuerKey and a 1-byte remainder, the array has 127 bytes.
        byte[] digestInput = new byte[(this.certificate.length + this.issuerKey.length + this.recoveredRemainder.length) - 22];
        System.arraycopy(this.certificate, 1, digestInput, 0, this.certificate.length - 22);
        System.arraycopy(this.issuerKey, 0, digestInput, this.certificate.length - 22, this.issuerKey.length);
        System.arraycopy(this.recoveredRemainder, 0, digestInput, (this.certificate.length + this.issuerKey.length) - 22, this.recoveredRemainder.length);
        return digestInput;
    }

    @Override
    protected final com.s.gi.Assessment<Boolean> createIdentifierCheckRule() {
        // Compares the 4-byte identifier with the exponent bytes.
        return new HexPrefixAssessment(this.identifier, this.exponent);
    }

    @Override
    protected final com.s.gi.Assessment<Boolean> createFormatCheckRule() {
        return new Value2Assessment(this.recoveredFormat[0]);
    }
}
