package com.unionpay.kernel.kernel;

/**
 * The caller's NFC link to the card.
 */
public interface UPNfcTransceiver {
    /** Sends a command APDU; returns the card's response with its status word, or null when none came. */
    byte[] transceive(byte[] command);
}
