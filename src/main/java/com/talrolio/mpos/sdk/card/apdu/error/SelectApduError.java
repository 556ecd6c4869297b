package com.talrolio.mpos.sdk.card.apdu.error;

/** A SELECT the card did not answer with success (e.g. 6A82: file or application not found). */
public class SelectApduError extends ApduError {
    public SelectApduError(byte[] content) {
        super(content);
    }
}
