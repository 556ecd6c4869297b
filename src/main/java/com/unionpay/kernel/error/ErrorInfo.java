package com.unionpay.kernel.error;

/**
 * Why a transaction was aborted or ended: a code and a message for the caller.
 */
public enum ErrorInfo {
    NULL_TRANSCEIVER("E001", "no NFC transceiver was given"),
    TERMINAL_DATA_ERROR("E002", "terminal data is missing or malformed"),
    NO_RESPONSE("E003", "the card gave no response"),
    PARSE_RESPONSE_ERROR("E004", "the card's response is not well-formed TLV"),
    CARD_STATUS_ERROR("E005", "the card answered with an error status"),
    CARD_DATA_MISSING("E006", "mandatory card data is missing"),
    UNKNOWN("E999", "unknown error");

    public final String code;
    public final String message;

    ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
