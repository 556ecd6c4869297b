package com.talrolio.mpos.sdk.transaction.outcome;

/** A message for the cardholder, with the reader status and how long (in 100 ms units) to show it. */
public final class UiRequest {
    public enum MessageIdentifier {
        PRESENT_CARD,
        APPROVED,
        NOT_AUTHORISED,
        AUTHORISING_PLEASE_WAIT,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        APPROVED_PLEASE_SIGN,
        CARD_READ_OK_REMOVE_CARD,
        PROCESSING_ERROR,
        /** The cardholder is to verify on the phone, then present it again. */
        SEE_PHONE
    }

    public enum Status {
        READY_TO_READ,
        CARD_READ_SUCCESSFULLY
    }

    private final MessageIdentifier messageIdentifier;
    private final Status status;
    private final Integer holdTime;
    private final String languagePreference;
    private final String valueQualifier;
    private final String value;
    private final String currencyCode;

    public UiRequest(MessageIdentifier messageIdentifier, Status status, Integer holdTime, String languagePreference,
                     String valueQualifier, String value, String currencyCode) {
        this.messageIdentifier = messageIdentifier;
        this.status = status;
        this.holdTime = holdTime;
        this.languagePreference = languagePreference;
        this.valueQualifier = valueQualifier;
        this.value = value;
        this.currencyCode = currencyCode;
    }

    /** The form callers with default arguments use: a set bit n of defaults leaves argument n (from 0) null. */
    public UiRequest(MessageIdentifier messageIdentifier, Status status, Integer holdTime, String languagePreference,
                     String valueQualifier, String value, String currencyCode, int defaults, Object unused) {
        this(messageIdentifier, (defaults & 2) != 0 ? null : status, (defaults & 4) != 0 ? null : holdTime,
                (defaults & 8) != 0 ? null : languagePreference, (defaults & 16) != 0 ? null : valueQualifier,
                (defaults & 32) != 0 ? null : value, (defaults & 64) != 0 ? null : currencyCode);
    }

    public MessageIdentifier getMessageIdentifier() {
        return messageIdentifier;
    }

    public Integer getHoldTime() {
        return holdTime;
    }

    @Override
    public String toString() {
        return "UiRequest(" + messageIdentifier + ", " + status + ", holdTime=" + holdTime + ")";
    }
}
