package com.galvevik.apdu;

/** Status words a card ends its answers with. */
public enum StatusWord {
    SUCCESS(0x9000);

    private final int value;

    StatusWord(int value) {
        this.value = value;
    }

    /** Whether the answer ends with this status word. */
    public boolean matches(byte[] response) {
        return response != null && response.length >= 2
                && (((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF)) == value;
    }
}
