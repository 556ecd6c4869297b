package com.talrolio.mpos.sdk.card.apdu.error;

import java.util.Arrays;

/**
 * A card answer that is not a success: the response bytes as received, status word last, or null
 * when the card gave no answer.
 */
public class ApduError {
    private final byte[] content;

    public ApduError(byte[] content) {
        this.content = content;
    }

    public final byte[] getContent() {
        return content;
    }

    /** No answer, or one too short to hold a status word. */
    public final boolean isContentMissing() {
        return content == null || content.length < 2;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + Arrays.toString(content) + ")";
    }
}
