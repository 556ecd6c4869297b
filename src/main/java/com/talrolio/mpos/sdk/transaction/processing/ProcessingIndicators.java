package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * The pre-processing indicators of one combination (EMV Book B 3.1): a copy of its TTQ, and the
 * flags the limit checks set.
 */
public final class ProcessingIndicators {
    private TerminalTransactionQualifiers qualifiers;
    private boolean statusCheckRequested;
    private boolean notAllowed;
    private boolean zeroAmount;
    private boolean cvmRequiredLimitExceeded;
    private boolean floorLimitExceeded;

    public ProcessingIndicators(TerminalTransactionQualifiers qualifiers, boolean statusCheckRequested, boolean notAllowed,
                 boolean zeroAmount, boolean cvmRequiredLimitExceeded, boolean floorLimitExceeded) {
        this.qualifiers = qualifiers;
        this.statusCheckRequested = statusCheckRequested;
        this.notAllowed = notAllowed;
        this.zeroAmount = zeroAmount;
        this.cvmRequiredLimitExceeded = cvmRequiredLimitExceeded;
        this.floorLimitExceeded = floorLimitExceeded;
    }

    /** The form callers with default arguments use: a set bit n of defaults gives argument n null or false. */
    public ProcessingIndicators(TerminalTransactionQualifiers qualifiers, boolean statusCheckRequested, boolean notAllowed,
                 boolean zeroAmount, boolean cvmRequiredLimitExceeded, boolean floorLimitExceeded, int defaults, Object unused) {
        this((defaults & 1) != 0 ? null : qualifiers, (defaults & 2) == 0 && statusCheckRequested,
                (defaults & 4) == 0 && notAllowed, (defaults & 8) == 0 && zeroAmount,
                (defaults & 16) == 0 && cvmRequiredLimitExceeded, (defaults & 32) == 0 && floorLimitExceeded);
    }

    /** The TTQ copy. */
    public TerminalTransactionQualifiers getQualifiers() {
        return qualifiers;
    }

    public void setQualifiers(TerminalTransactionQualifiers qualifiers) {
        this.qualifiers = qualifiers;
    }

    /** Sets 'Contactless Application Not Allowed'. */
    public void setContactlessApplicationNotAllowed(boolean notAllowed) {
        this.notAllowed = notAllowed;
    }

    /** 'Zero Amount'. */
    public boolean isZeroAmount() {
        return zeroAmount;
    }

    /** Sets 'Reader Contactless Floor Limit Exceeded'. */
    public void setFloorLimitExceeded(boolean floorLimitExceeded) {
        this.floorLimitExceeded = floorLimitExceeded;
    }

    /** Sets 'Reader CVM Required Limit Exceeded'. */
    public void setCvmRequiredLimitExceeded(boolean cvmRequiredLimitExceeded) {
        this.cvmRequiredLimitExceeded = cvmRequiredLimitExceeded;
    }

    /** 'Contactless Application Not Allowed'. */
    public boolean isContactlessApplicationNotAllowed() {
        return notAllowed;
    }

    /** 'Status Check Requested'. */
    public boolean isStatusCheckRequested() {
        return statusCheckRequested;
    }

    /** 'Reader Contactless Floor Limit Exceeded'. */
    public boolean isFloorLimitExceeded() {
        return floorLimitExceeded;
    }

    /** 'Reader CVM Required Limit Exceeded'. */
    public boolean isCvmRequiredLimitExceeded() {
        return cvmRequiredLimitExceeded;
    }

    public void setStatusCheckRequested(boolean statusCheckRequested) {
        this.statusCheckRequested = statusCheckRequested;
    }

    /** A status check asks the card for an online cryptogram. */
    public void applyStatusCheck() {
        if (qualifiers != null) qualifiers.setOnlineCryptogramRequired(true);
    }

    public void setNotAllowed(boolean notAllowed) {
        this.notAllowed = notAllowed;
    }

    /** A zero amount goes online, or is not allowed on an offline-only reader (see QualifierPostProcessor). */
    public void setOnlineRequired(boolean zeroAmount) {
        this.zeroAmount = zeroAmount;
    }

    @Override
    public String toString() {
        return "Indicators(ttq=" + qualifiers + ", statusCheck=" + statusCheckRequested + ", notAllowed=" + notAllowed
                + ", zeroAmount=" + zeroAmount + ", cvmLimitExceeded=" + cvmRequiredLimitExceeded
                + ", floorLimitExceeded=" + floorLimitExceeded + ")";
    }
}
