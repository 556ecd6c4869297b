package com.s.fi;

import java.util.Arrays;

public final class SignatureAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private byte[] data;
    private byte[] signature;
    private com.s.crypto.HashFunction hashFunction;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public SignatureAssessment(byte[] data, byte[] signature, com.s.crypto.HashFunction hashFunction) {
        this.data = data;
        this.signature = signature;
        this.hashFunction = hashFunction;
    }

    /**
     * Passes only when signature equals, byte for byte, the hash of all of data. Any exception,
     * such as null data, fails the assessment.
     */
    private Boolean isValid() {
        try {
            com.s.util.HexBytes reader = com.s.util.HexBytes.wrap(signature);
            reader.toHex();

            com.s.crypto.HashFunction signatureParser = hashFunction;
            byte[] hashValue = signatureParser.hash(data, data.length);
            reader = com.s.util.HexBytes.wrap(hashValue);
            reader.toHex();
            return Arrays.equals(signature, hashValue);
        } catch (Exception e) {
            return false;
        }
    }
}
