package com.talrolio.mpos.sdk.card.apdu.error;

public class GetProcessingOptionsError extends ApduError {
    public GetProcessingOptionsError(byte[] content) {
        super(content);
    }
}
