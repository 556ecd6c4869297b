/*
 * Immutable set of seven booleans for signature and no-CVM decisions, also handed to the
 * CvmOptions parent. SignatureDataFactory fills it from card qualifiers, terminal transaction
 * qualifiers and terminal capabilities. Equality, hashing and the string form use only the seven
 * fields declared here, not any parent state.
 */
package com.sdk.signature;

public final class SignatureAndNoCvmData extends com.sdk.cvmoptions.CvmOptions {

    public final boolean signatureRequired;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean cdCvmSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cdCvmPerformed;

    public SignatureAndNoCvmData(boolean signatureRequired, boolean signatureSupported, boolean cvmFallbackToSignatureAllowed,
                   boolean cdCvmSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cdCvmPerformed) {
        // The parent takes a different order than this constructor: cvmFallbackToSignatureAllowed
        // comes before signatureSupported, and cdCvmSupported comes after noCvmRequired. For
        // example, parameter 2 here becomes parent argument 3, so keep both sides aligned when
        // editing either signature.
        super(signatureRequired, cvmFallbackToSignatureAllowed, signatureSupported, cvmFallbackToNoCvmAllowed, noCvmRequired,
                cdCvmSupported, cdCvmPerformed);
        this.signatureRequired = signatureRequired;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.cdCvmSupported = cdCvmSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cdCvmPerformed = cdCvmPerformed;
    }

    private SignatureAndNoCvmData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public String toString() {
        return "SignatureAndNoCvmData(isSignatureRequired=" + this.signatureRequired + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isCdCvmSupported=" + this.cdCvmSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCdCvmPerformed=" + this.cdCvmPerformed + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as CvmResult. Each true flag adds 31 raised to its
        // distance from the last field: signatureRequired alone gives 887503681 and cdCvmPerformed
        // alone gives 1. The all-true maximum of 917087137 stays within int range.
        boolean flag = this.signatureRequired;
        int hash1 = (flag ? 1 : 0) * 31;
        flag = this.signatureSupported;
        int hash2 = (hash1 + (flag ? 1 : 0)) * 31;
        flag = this.cvmFallbackToSignatureAllowed;
        int hash3 = (hash2 + (flag ? 1 : 0)) * 31;
        flag = this.cdCvmSupported;
        int hash4 = (hash3 + (flag ? 1 : 0)) * 31;
        flag = this.cvmFallbackToNoCvmAllowed;
        int hash5 = (hash4 + (flag ? 1 : 0)) * 31;
        flag = this.noCvmRequired;
        int hash6 = (hash5 + (flag ? 1 : 0)) * 31;
        flag = this.cdCvmPerformed;
        return hash6 + (flag ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Since the class is final, the instanceof test matches only this exact type, and null
        // fails it.
        if (this != other) {
            if (other instanceof SignatureAndNoCvmData) {
                SignatureAndNoCvmData that = (SignatureAndNoCvmData) other;
                if (this.signatureRequired == that.signatureRequired && this.signatureSupported == that.signatureSupported && this.cvmFallbackToSignatureAllowed == that.cvmFallbackToSignatureAllowed && this.cdCvmSupported == that.cdCvmSupported && this.cvmFallbackToNoCvmAllowed == that.cvmFallbackToNoCvmAllowed && this.noCvmRequired == that.noCvmRequired && this.cdCvmPerformed == that.cdCvmPerformed) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
