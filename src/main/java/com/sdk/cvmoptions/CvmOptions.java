/*
 * Holds seven final flags that CVM selection reads. Each field is set once from the constructor
 * argument of the same name, and the class itself makes no decision.
 */
package com.sdk.cvmoptions;

/** The CVM choices that follow a PIN requirement the reader cannot meet: signature, no CVM, or CD-CVM. */
public class CvmOptions {
    public final boolean signatureAllowed;
    public final boolean pinFallbackSignatureAllowed;
    public final boolean signatureSupported;
    public final boolean noCvmAllowed;
    public final boolean noCvmSupported;
    public final boolean cdCvmSupported;
    public final boolean cdCvmEnabled;

    /**
     * The arguments go in field order. All seven are booleans, so swapped arguments still compile.
     */
    public CvmOptions(boolean signatureAllowed, boolean pinFallbackSignatureAllowed, boolean signatureSupported,
                      boolean noCvmAllowed, boolean noCvmSupported, boolean cdCvmSupported, boolean cdCvmEnabled) {
        this.signatureAllowed = signatureAllowed;
        this.pinFallbackSignatureAllowed = pinFallbackSignatureAllowed;
        this.signatureSupported = signatureSupported;
        this.noCvmAllowed = noCvmAllowed;
        this.noCvmSupported = noCvmSupported;
        this.cdCvmSupported = cdCvmSupported;
        this.cdCvmEnabled = cdCvmEnabled;
    }
}
