package com.talrolio.mpos.sdk.card.apdu.error;

/** A READ RECORD the card did not answer with success. */
public class ReadRecordError extends ApduError {
    public ReadRecordError(byte[] content) {
        super(content);
    }
}
