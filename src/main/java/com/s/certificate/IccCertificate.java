/*
 * Certificate variant with a 10-byte identifier, so the key bytes start at offset 21. Its format
 * byte is checked by Value4Assessment and its identifier is checked against the exponent. Its hash
 * input is built like the issuer variant's but also appends the optional transport bytes.
 */
package com.s.certificate;

import com.s.fi.HexPrefixAssessment;
import com.s.fi.Value4Assessment;
import com.s.log.Logger;
import com.s.processing.SignatureVerifier;

public final class IccCertificate extends BaseCertificate {
    public IccCertificate(byte[] Certificate, byte[] recoveredData, byte[] issuerPublicKeyRemainder, byte[] issuerPublicExponent, int signatureSize, byte[] transport, SignatureVerifier signatureVerifier) {
        super(Certificate, recoveredData, issuerPublicKeyRemainder, issuerPublicExponent, transport, signatureSize, 10, signatureVerifier);
    }

    @Override
    protected final void recoverPublicKey() {
        Logger logger = this.logger;
        this.publicKey = new byte[this.publicKeyLength];
        // signatureSize - 42 is the room between the 21 leading bytes and the 21 trailing
        // hash-and-trailer bytes. For example, signatureSize 128 gives room 86, so key length 80
        // gives gap 6, while key length 86 or 100 gives gap 0.
        int gap = this.publicKeyLength <= this.signatureSize - 42 ? (this.signatureSize - 42) - this.publicKeyLength : 0;
        try {
            // With a nonzero gap or no remainder, the whole key comes from the certificate.
            // Otherwise, with key length 100 and a 14-byte remainder, 86 bytes come from the
            // certificate and the last 14 from issuerKey.
            if (gap != 0 || this.issuerKey == null) {
                System.arraycopy(this.certificate, 21, this.publicKey, 0, this.publicKeyLength);
            } else {
                System.arraycopy(this.certificate, 21, this.publicKey, 0, this.publicKeyLength - this.issuerKey.length);
                System.arraycopy(this.issuerKey,0, this.publicKey,this.publicKeyLength - this.issuerKey.length, this.issuerKey.length);
            }
        } catch (Exception e) {
            Logger logger2 = this.logger;
            throw new com.s.error.AssessmentException("Incorrect ICC Public Key Modulus Information");
        }
    }

    @Override
    protected final byte[] buildHashInput() {
        // The 22 subtracted below accounts for the dropped header byte and the 21 trailing bytes.
        int messageSize = this.certificate.length + this.issuerKey.length + this.recoveredRemainder.length;
        if (this.transport != null) {
            messageSize += this.transport.length;
        }
        // Layout: certificate bytes 1..n-22, then issuerKey, then recoveredRemainder, then
        // transport if present. With n = 128, certificate bytes fill 0..105 and issuerKey starts
        // at 106. issuerKey must not be null here.
        byte[] digestInput = new byte[messageSize - 22];
        System.arraycopy(this.certificate, 1, digestInput, 0, this.certificate.length - 22);
        System.arraycopy(this.issuerKey, 0, digestInput, this.certificate.length - 22, this.issuerKey.length);

        Logger logger = this.logger;
        com.s.util.HexBytes.wrap(this.issuerKey).toHex();
        System.arraycopy(this.recoveredRemainder, 0, digestInput, (this.certificate.length + this.issuerKey.length) - 22, this.recoveredRemainder.length);

        Logger logger2 = this.logger;
        com.s.util.HexBytes.wrap(this.recoveredRemainder).toHex();
        Logger logger3 = this.logger;
        com.s.util.HexBytes.wrap(digestInput).toHex();
        if (this.transport != null) {
            // transport goes last, after the remainder, at offset n + issuerKey + remainder - 22.
            System.arraycopy(this.transport, 0, digestInput, ((this.certificate.length + this.issuerKey.length) + this.recoveredRemainder.length) - 22, this.transport.length);
        }
        Logger logger4 = this.logger;
        com.s.util.HexBytes.wrap(digestInput).toHex();
        return digestInput;
    }

    @Override
    protected final com.s.gi.Assessment<Boolean> createIdentifierCheckRule() {
        // Compares the 10-byte identifier with the exponent bytes.
        return new HexPrefixAssessment(this.identifier, this.exponent);
    }

    @Override
    protected final com.s.gi.Assessment<Boolean> createFormatCheckRule() {
        // The ICC format byte must pass Value4Assessment, whereas the issuer variant uses
        // Value2Assessment.
        return new Value4Assessment(this.recoveredFormat[0]);
    }
}
