/*
 * Static factories for issuer and ICC certificates that turn any failure during construction or
 * assessment into a null return, so callers must test for null instead of catching exceptions.
 */
package com.s.certificate;

import com.s.processing.SignatureVerifier;

public class Certificates {

    static { com.s.log.Logger.create("ContactlessReaderSdk::core", Certificates.class.getName().getClass().getSimpleName(), "3.0.6"); }

    private Certificates() { }

    /**
     * messageSize becomes the certificate's signatureSize. A null result means parsing failed or
     * an assessment rejected the certificate.
     */
    public static PublicKeyCertificate createIssuerCertificate(byte[] certificate, byte[] signatureKey, byte[] issuerPublicKeyRemainder, byte[] issuerPublicExponent, int messageSize, SignatureVerifier signatureVerifier) {
        PublicKeyCertificate issuerCertificate = null;
        try {
            issuerCertificate = new IssuerCertificate(certificate, signatureKey, issuerPublicKeyRemainder, issuerPublicExponent, messageSize, signatureVerifier);
        }
        catch (Exception e) {
            // an invalid certificate yields null
        }
        return issuerCertificate;
    }

    /**
     * Unlike the issuer form, this factory forwards transport, which is appended to the ICC hash
     * input.
     */
    public static PublicKeyCertificate createIccCertificate(byte[] certificate, byte[] signatureKey, byte[] issuerPublicKeyRemainder, byte[] issuerPublicExponent, int messageSize,  byte[] transport, SignatureVerifier signatureVerifier) {
        PublicKeyCertificate iccCertificate = null;
        try {
            iccCertificate = new IccCertificate(certificate, signatureKey, issuerPublicKeyRemainder, issuerPublicExponent, messageSize, transport, signatureVerifier);
        }
        catch (Exception e) {
            // an invalid certificate yields null
        }
        return iccCertificate;
    }
}
