package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * The outcome parameter set a kernel or the entry point hands on with an outcome: where to start
 * again, the CVM, the messages to show with the outcome and on restart, and the removal timeout.
 */
public final class OutcomeParameters {
    /** Where the entry point resumes: at pre-processing (A), protocol activation (B), combination selection (C), kernel activation (D), or not at all. */
    public enum Start { A, B, C, D, NA }

    private final Start start;
    private final byte[] onlineResponseData;
    private final CardholderVerificationMethod cvm;
    private final UiRequest uiRequestOnOutcome;
    private final UiRequest uiRequestOnRestart;
    private final Object dataRecord;
    private final Object discretionaryData;
    private final String alternateInterfacePreference;
    private final Boolean receipt;
    private final Integer fieldOffRequest;
    private final long removalTimeout;
    private final Integer fieldOffHoldTime;

    public OutcomeParameters(Start start, byte[] onlineResponseData, CardholderVerificationMethod cvm,
                             UiRequest uiRequestOnOutcome, UiRequest uiRequestOnRestart, Object dataRecord,
                             Object discretionaryData, String alternateInterfacePreference, Boolean receipt,
                             Integer fieldOffRequest, long removalTimeout, Integer fieldOffHoldTime) {
        this.start = start == null ? Start.NA : start;
        this.onlineResponseData = onlineResponseData;
        this.cvm = cvm;
        this.uiRequestOnOutcome = uiRequestOnOutcome;
        this.uiRequestOnRestart = uiRequestOnRestart;
        this.dataRecord = dataRecord;
        this.discretionaryData = discretionaryData;
        this.alternateInterfacePreference = alternateInterfacePreference;
        this.receipt = receipt;
        this.fieldOffRequest = fieldOffRequest;
        this.removalTimeout = removalTimeout;
        this.fieldOffHoldTime = fieldOffHoldTime;
    }

    /** The form callers with default arguments use: a set bit n of defaults gives argument n (from 0) its default (null, or 0). */
    public OutcomeParameters(Start start, byte[] onlineResponseData, CardholderVerificationMethod cvm,
                             UiRequest uiRequestOnOutcome, UiRequest uiRequestOnRestart, Object dataRecord,
                             Object discretionaryData, String alternateInterfacePreference, Boolean receipt,
                             Integer fieldOffRequest, long removalTimeout, Integer fieldOffHoldTime, int defaults, Object unused) {
        this((defaults & 1) != 0 ? null : start, (defaults & 2) != 0 ? null : onlineResponseData,
                (defaults & 4) != 0 ? null : cvm, (defaults & 8) != 0 ? null : uiRequestOnOutcome,
                (defaults & 16) != 0 ? null : uiRequestOnRestart, (defaults & 32) != 0 ? null : dataRecord,
                (defaults & 64) != 0 ? null : discretionaryData, (defaults & 128) != 0 ? null : alternateInterfacePreference,
                (defaults & 256) != 0 ? null : receipt, (defaults & 512) != 0 ? null : fieldOffRequest,
                (defaults & 1024) != 0 ? 0L : removalTimeout, (defaults & 2048) != 0 ? null : fieldOffHoldTime);
    }

    public Start getStart() {
        return start;
    }

    public CardholderVerificationMethod getCvm() {
        return cvm;
    }

    /** The outcome's data record: the data objects the kernel hands on with it. */
    public Object getDataRecord() {
        return dataRecord;
    }

    public UiRequest getUiRequestOnOutcome() {
        return uiRequestOnOutcome;
    }

    public UiRequest getUiRequestOnRestart() {
        return uiRequestOnRestart;
    }

    @Override
    public String toString() {
        return "OutcomeParameters(start=" + start + ", cvm=" + cvm + ", uiRequestOnOutcome=" + uiRequestOnOutcome
                + ", uiRequestOnRestart=" + uiRequestOnRestart + ")";
    }
}
