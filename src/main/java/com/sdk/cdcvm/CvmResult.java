/*
 * Immutable carrier of seven booleans that the CVM steps read to decide the cardholder
 * verification outcome. CvmResultFactory fills it from card, terminal and configuration data.
 * CcvStep, SignatureStep and NoCvmStep each cast the context's step data to this type and test
 * some of the flags. Equality, hashing and the string form are all value-based over the same seven
 * fields, taken in declaration order.
 */
package com.sdk.cdcvm;

public final class CvmResult {

    public final boolean ccvPerformedAndFailed;
    public final boolean ccvPerformed;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cvmRequired;

    /**
     * Argument order matches field order. The factory passes ccvPerformedAndFailed before
     * ccvPerformed, so swapping two adjacent booleans here still compiles but inverts the CCV
     * checks.
     */
    public CvmResult(boolean ccvPerformedAndFailed, boolean ccvPerformed, boolean cvmFallbackToSignatureAllowed, boolean signatureSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cvmRequired) {
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.ccvPerformed = ccvPerformed;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cvmRequired = cvmRequired;
    }

    private CvmResult() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public String toString() {
        return "CdCvmMobileOnlyData(isCcvPerformedAndFailed=" + this.ccvPerformedAndFailed + ", isCcvPerformed=" + this.ccvPerformed + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCvmRequired=" + this.cvmRequired + ")";
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the flags in field order, each adding 0 or 1. For
        // example, only cvmRequired true gives 1, only noCvmRequired true gives 31, and only
        // ccvPerformedAndFailed true gives 31^6 = 887503681. With all flags true the sum is
        // 917087137, so the int never overflows.
        boolean flag = this.ccvPerformedAndFailed;
        int hash1 = (flag ? 1 : 0) * 31;
        flag = this.ccvPerformed;
        int hash2 = (hash1 + (flag ? 1 : 0)) * 31;
        flag = this.cvmFallbackToSignatureAllowed;
        int hash3 = (hash2 + (flag ? 1 : 0)) * 31;
        flag = this.signatureSupported;
        int hash4 = (hash3 + (flag ? 1 : 0)) * 31;
        flag = this.cvmFallbackToNoCvmAllowed;
        int hash5 = (hash4 + (flag ? 1 : 0)) * 31;
        flag = this.noCvmRequired;
        int hash6 = (hash5 + (flag ? 1 : 0)) * 31;
        flag = this.cvmRequired;
        return hash6 + (flag ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Returns true on the identity check first. Otherwise the other object must be a CvmResult
        // with all seven flags equal; null fails the instanceof test and yields false.
        if (this != other) {
            if (other instanceof CvmResult) {
                CvmResult that = (CvmResult) other;
                if (this.ccvPerformedAndFailed == that.ccvPerformedAndFailed && this.ccvPerformed == that.ccvPerformed && this.cvmFallbackToSignatureAllowed == that.cvmFallbackToSignatureAllowed && this.signatureSupported == that.signatureSupported && this.cvmFallbackToNoCvmAllowed == that.cvmFallbackToNoCvmAllowed && this.noCvmRequired == that.noCvmRequired && this.cvmRequired == that.cvmRequired) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
