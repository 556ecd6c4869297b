package com.talrolio.mpos.sdk.card.apdu.error;

/**
 * A GET PROCESSING OPTIONS the card did not answer with success, or answered in no known format.
 * Its status 6986 is "command not allowed": the card wants the cardholder verified on the phone
 * first; with data before it, the card gave a message to display.
 */
public class GetProcessingOptionsError extends ApduError {
    public GetProcessingOptionsError(byte[] content) {
        super(content);
    }

    private boolean isCommandNotAllowed() {
        byte[] content = getContent();
        return !isContentMissing() && content[content.length - 2] == 0x69 && content[content.length - 1] == (byte) 0x86;
    }

    public final boolean isErrorCommandNotAllowedDisplayNotPresent() {
        return isCommandNotAllowed() && getContent().length == 2;
    }

    public final boolean isErrorCommandNotAllowedDisplayPresent() {
        return isCommandNotAllowed() && getContent().length > 2;
    }
}
