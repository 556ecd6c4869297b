package com.gardatia.card;

import java.util.Arrays;
import java.util.Map;

/**
 * A card's answer to one command: its data (the body) and its status word.
 */
public final class CardResponse {
    /** The card's answers of the current session, by the command (hex) they answer. */
    public static Map<String, CardResponse> cache;

    public final byte[] body;
    public final int statusWord;

    public CardResponse(byte[] body, int statusWord) {
        this.body = body;
        this.statusWord = statusWord;
    }

    /** Splits a response APDU into its data and its last two bytes, the status word. */
    public static CardResponse of(byte[] responseApdu) {
        int n = responseApdu.length;
        return new CardResponse(Arrays.copyOf(responseApdu, n - 2),
                ((responseApdu[n - 2] & 0xFF) << 8) | (responseApdu[n - 1] & 0xFF));
    }

    public final boolean isSuccessful() {
        return statusWord == 0x9000;
    }

    /** Response message template format 2 (tag 77). */
    public final boolean isTypeA() {
        return body.length > 0 && body[0] == 0x77;
    }

    /** Response message template format 1 (tag 80). */
    public final boolean isTypeB() {
        return body.length > 0 && body[0] == (byte) 0x80;
    }

    /** READ RECORD response template (tag 70). */
    public final boolean isRecord() {
        return body.length > 0 && body[0] == 0x70;
    }
}
