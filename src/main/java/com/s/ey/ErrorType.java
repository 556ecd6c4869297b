/*
 * Maps each transaction error category to a fixed human-readable description supplied when the
 * constant is created.
 */
package com.s.ey;

public enum ErrorType {
    /**
     * Card-side failures come first, then parsing, status word and terminal data problems, with a
     * generic processing error last.
     */
    CARD_COMMUNICATION_ERROR("Could not communicate with the card"),
    CARD_AUTHENTICATION_FAILURE("Could not authenticate offline data on the card"),
    CARD_DATA_MISSING("Mandatory Transaction data not received from card"),
    CARD_DATA_FORMAT_ERROR("Data received from the card has incorrect format"),
    EMPTY_CANDIDATE_LIST("Card does not contain any application configured by the mPOS application"),
    DATA_PARSING_ERROR("Transaction data could not be parsed"),
    FAILED_STATUS_WORD("Status word received in response is other than 0x9000"),
    TERMINAL_DATA_FORMAT_ERROR("Data received from the terminal has incorrect format"),
    MAX_LIMIT_EXCEEDED("Transaction amount provided by mPOS exceeds the maximum reader contactless transaction limit."),
    TRANSACTION_DATA_MISSING("Mandatory Transaction Data is missing"),
    PROCESSING_ERROR("Processing Error");


    /**
     * Set once per constant by the constructor and never reassigned, so each constant's text stays
     * the same for the whole run.
     */
    private final String description;

    ErrorType(String description) {

        this.description = description;
    }
}
