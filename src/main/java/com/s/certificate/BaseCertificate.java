/*
 * Parses a certificate byte array into fields at fixed offsets, has the subclass rebuild the
 * public key, and then validates the result with a group of assessments that must all pass. Byte 0
 * is the header and byte 1 is the format. Next comes an identifier whose width the subclass
 * chooses, then the date, serial, hash and key algorithm bytes, and the key and exponent lengths.
 * The 20 hash bytes sit just before the last byte. The subclass hooks run inside this constructor,
 * so they can use only fields assigned before each call. Any failure surfaces as
 * AssessmentException.
 */
package com.s.certificate;

import com.s.fi.DateLimitAssessment;
import com.s.fi.DateFormatAssessment;
import com.s.fi.Value1Assessment;
import com.s.fi.SignatureAssessment;
import com.s.fi.ValueBCAssessment;
import com.s.fi.Value106Assessment;
import com.s.fi.Value1BAssessment;
import com.s.processing.SignatureVerifier;
import com.s.gi.AllPassAssessment;

public abstract class BaseCertificate implements PublicKeyCertificate {
    protected final int publicKeyLength;
    protected final byte[] certificate;
    private final SignatureVerifier signatureVerifier;
    protected com.s.log.Logger logger = com.s.log.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    protected final byte[] issuerKey;
    protected final byte[] recoveredFormat;
    private byte[] hashAlgorithm;
    protected final int signatureSize;
    private byte[] expirationDate;
    protected final byte[] transport;
    protected final byte[] identifier;
    protected byte[] recoveredRemainder;
    private int spareCounter = 1;
    protected final byte[] exponent;
    protected byte[] publicKey;
    private int spareFlag = 1;
    private byte[] serialNumber;
    private byte[] header;
    private byte[] publicKeyAlgorithm;
    private int exponentLength;
    private byte[] hashResult;
    private byte[] exponentLengthField;
    private byte[] publicKeyLengthField;

    /**
     * rightMostBytesLength is the identifier width and shifts every later offset. With 10, the
     * date is at 12-13, the serial at 14-16, the key length at 19 and the exponent length at 20.
     * With 4, those fields move six bytes earlier.
     */
    protected BaseCertificate(byte[] Certificate, byte[] recoveredData, byte[] issuerPublicKeyRemainder, byte[] issuerPublicExponent, byte[] transport, int signatureSize, int rightMostBytesLength, SignatureVerifier signatureVerifier) {
        try {
            this.issuerKey = issuerPublicKeyRemainder;
            this.signatureSize = signatureSize;
            this.certificate = Certificate;
            this.exponent = issuerPublicExponent;
            this.transport = transport;
            this.signatureVerifier = signatureVerifier;
            this.header = new byte[1];
            System.arraycopy(Certificate, 0, this.header, 0, 1);
            this.recoveredFormat = new byte[1];
            System.arraycopy(Certificate, 1, this.recoveredFormat, 0, 1);
            this.identifier = new byte[rightMostBytesLength];
            System.arraycopy(Certificate, 2, this.identifier, 0, rightMostBytesLength);

            this.expirationDate = new byte[2];
            System.arraycopy(Certificate, rightMostBytesLength + 2, this.expirationDate, 0, 2);
            this.serialNumber = new byte[3];
            System.arraycopy(Certificate, rightMostBytesLength + 4, this.serialNumber, 0, 3);
            this.hashAlgorithm = new byte[1];
            System.arraycopy(Certificate, rightMostBytesLength + 7, this.hashAlgorithm, 0, 1);
            this.publicKeyAlgorithm = new byte[1];
            System.arraycopy(Certificate, rightMostBytesLength + 8, this.publicKeyAlgorithm, 0, 1);
            this.publicKeyLengthField = new byte[1];
            System.arraycopy(Certificate, rightMostBytesLength + 9, this.publicKeyLengthField, 0, 1);
            // Masking with 255 reads the byte as unsigned, so 0x80 gives 128, not -128.
            publicKeyLength = this.publicKeyLengthField[0] & 255;
            this.exponentLengthField = new byte[1];
            System.arraycopy(Certificate, rightMostBytesLength + 10, this.exponentLengthField, 0, 1);
            this.exponentLength = this.exponentLengthField[0] & 255;
            this.recoveredRemainder = new byte[this.exponentLength];
            // recoveredData must hold at least exponentLength bytes, or arraycopy throws and the
            // catch below rewraps the error.
            System.arraycopy(recoveredData, 0, this.recoveredRemainder, 0, this.exponentLength);
            this.hashResult = new byte[20];
            // For a certificate of length n this copies indices n-21 through n-2, leaving the last
            // byte for the ValueBC check.
            System.arraycopy(Certificate, Certificate.length - 21, this.hashResult, 0, 20);
            // This must run before the assessments so publicKey is set, and buildHashInput below
            // is called only after it.
            recoverPublicKey();
            Boolean failure = false;
            AllPassAssessment rules = new AllPassAssessment();
            rules.add(new SignatureAssessment(buildHashInput(), this.hashResult, this.signatureVerifier));
            rules.add(createFormatCheckRule());
            rules.add(new Value106Assessment(this.header[0]));
            rules.add(new ValueBCAssessment(Certificate[Certificate.length - 1]));
            rules.add(createIdentifierCheckRule());
            rules.add(new DateFormatAssessment(this.expirationDate));
            rules.add(new DateLimitAssessment(this.expirationDate));
            rules.add(new Value1BAssessment(this.hashAlgorithm[0]));
            rules.add(new Value1Assessment(this.publicKeyAlgorithm[0]));
            // Only a false result from evaluate throws here.
            if (failure.equals(rules.evaluate())) {
                throw new com.s.error.AssessmentException("Assessment on Public Key Certificate failed");
            }
        } catch (Exception e) {
            throw new com.s.error.AssessmentException(e);
        }
    }

    protected abstract void recoverPublicKey();

    protected abstract byte[] buildHashInput();

    @Override
    public final byte[] getRecoveredData() {
        return this.publicKey;
    }

    @Override
    public final byte[] getRecoveredRemainder() {
        return this.recoveredRemainder;
    }

    @Override
    public final byte[] getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public final int getPublicKeyLength() {
        return this.publicKeyLength;
    }

    protected abstract com.s.gi.Assessment<Boolean> createIdentifierCheckRule();

    protected abstract com.s.gi.Assessment<Boolean> createFormatCheckRule();
}
